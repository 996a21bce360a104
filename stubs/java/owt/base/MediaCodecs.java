// Stand-in for the Open WebRTC Toolkit SDK (owt.base): the codecs a stream can carry.
package owt.base;

public final class MediaCodecs {
    private MediaCodecs() {
    }

    public enum VideoCodec {
        VP8, VP9, H264, H265
    }

    public enum AudioCodec {
        OPUS, PCMU, PCMA, G722, ISAC, ILBC, AAC, AC3, ASAO
    }
}
