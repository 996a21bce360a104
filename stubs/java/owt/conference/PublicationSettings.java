// Stand-in for the Open WebRTC Toolkit SDK (owt.conference): the media info of a remote stream: the audio
// tracks' and the video tracks' settings, each holding its codec.
package owt.conference;

import java.util.List;

import owt.base.AudioCodecParameters;
import owt.base.VideoCodecParameters;

public class PublicationSettings {
    public final List<AudioPublicationSettings> audioPublicationSettings;
    public final List<VideoPublicationSettings> videoPublicationSettings;

    public PublicationSettings(List<AudioPublicationSettings> audio, List<VideoPublicationSettings> video) {
        this.audioPublicationSettings = audio;
        this.videoPublicationSettings = video;
    }

    public static class AudioPublicationSettings {
        public final AudioCodecParameters codec;

        public AudioPublicationSettings(AudioCodecParameters codec) {
            this.codec = codec;
        }
    }

    /**
     * Only the codec is kept; OWT's video settings also carry resolution, frame rate, bitrate and
     * keyframe interval.
     */
    public static class VideoPublicationSettings {
        public final VideoCodecParameters codec;

        public VideoPublicationSettings(VideoCodecParameters codec) {
            this.codec = codec;
        }
    }
}
