// Stand-in for the Open WebRTC Toolkit SDK (owt.base): a video codec of a stream or a subscription;
// name is the codec.
package owt.base;

public class VideoCodecParameters {
    public final MediaCodecs.VideoCodec name;

    /**
     * Only the codec is kept; OWT's class also carries the codec profile.
     */
    public VideoCodecParameters(MediaCodecs.VideoCodec codec) {
        this.name = codec;
    }
}
