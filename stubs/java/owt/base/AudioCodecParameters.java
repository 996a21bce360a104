// Stand-in for the Open WebRTC Toolkit SDK (owt.base): an audio codec of a stream or a subscription;
// name is the codec.
package owt.base;

public class AudioCodecParameters {
    public final MediaCodecs.AudioCodec name;

    /**
     * Only the codec is kept; OWT's class also carries the channel count and sample rate.
     */
    public AudioCodecParameters(MediaCodecs.AudioCodec codec) {
        this.name = codec;
    }
}
