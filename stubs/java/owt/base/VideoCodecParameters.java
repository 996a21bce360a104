// Stand-in for the Open WebRTC Toolkit SDK (owt.base): a video codec of a stream or a subscription; the field
// a is the codec (the name the app reads it by).
package owt.base;

public class VideoCodecParameters {
    public final MediaCodecs.VideoCodec a;

    public VideoCodecParameters(MediaCodecs.VideoCodec codec) {
        this.a = codec;
    }
}
