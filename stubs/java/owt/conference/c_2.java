// Stand-in for the Open WebRTC Toolkit SDK (owt.conference): the media info of a remote stream, under its
// obfuscated name: a lists the audio tracks, b the video tracks, each holding its codec in a.
package owt.conference;

import java.util.List;

import owt.base.AudioCodecParameters;
import owt.base.VideoCodecParameters;

public class c_2 {
    public final List<a_2> a;
    public final List<b_2> b;

    public c_2(List<a_2> audio, List<b_2> video) {
        this.a = audio;
        this.b = video;
    }

    public static class a_2 {
        public final AudioCodecParameters a;

        public a_2(AudioCodecParameters codec) {
            this.a = codec;
        }
    }

    public static class b_2 {
        public final VideoCodecParameters a;

        public b_2(VideoCodecParameters codec) {
            this.a = codec;
        }
    }
}
