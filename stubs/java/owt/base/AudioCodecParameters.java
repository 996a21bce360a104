// Stand-in for the Open WebRTC Toolkit SDK (owt.base): an audio codec of a stream or a subscription; the field
// a is the codec.
package owt.base;

public class AudioCodecParameters {
    public final MediaCodecs.AudioCodec a;

    public AudioCodecParameters(MediaCodecs.AudioCodec codec) {
        this.a = codec;
    }
}
