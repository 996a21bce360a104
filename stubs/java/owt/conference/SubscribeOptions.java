// Stand-in for the Open WebRTC Toolkit SDK (owt.conference): what to receive of a stream (audio and video, and
// the codecs to accept).
package owt.conference;

import java.util.ArrayList;
import java.util.List;

import owt.base.AudioCodecParameters;
import owt.base.VideoCodecParameters;

/**
 * Nothing reads these options back; ConferenceClient.subscribe here fails without looking at them.
 */
public class SubscribeOptions {
    private final boolean audio;
    private final boolean video;
    private final AudioSubscriptionConstraints audioOption;
    private final VideoSubscriptionConstraints videoOption;

    private SubscribeOptions(Builder builder) {
        audio = builder.audio;
        video = builder.video;
        audioOption = builder.audioOption;
        videoOption = builder.videoOption;
    }

    public static Builder builder(boolean audio, boolean video) {
        return new Builder(audio, video);
    }

    public static class Builder {
        private final boolean audio;
        private final boolean video;
        private AudioSubscriptionConstraints audioOption;
        private VideoSubscriptionConstraints videoOption;

        Builder(boolean audio, boolean video) {
            this.audio = audio;
            this.video = video;
        }

        public Builder setAudioOption(AudioSubscriptionConstraints option) {
            audioOption = option;
            return this;
        }

        public Builder setVideoOption(VideoSubscriptionConstraints option) {
            videoOption = option;
            return this;
        }

        public SubscribeOptions build() {
            return new SubscribeOptions(this);
        }
    }

    public static class VideoSubscriptionConstraints {
        private final List<VideoCodecParameters> codecs;

        private VideoSubscriptionConstraints(List<VideoCodecParameters> codecs) {
            this.codecs = codecs;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Only codecs can be set; OWT's builder also takes resolution, frame rate, bitrate
         * multiplier and keyframe interval.
         */
        public static class Builder {
            private final List<VideoCodecParameters> codecs = new ArrayList<>();

            public Builder addCodec(VideoCodecParameters codec) {
                codecs.add(codec);
                return this;
            }

            public VideoSubscriptionConstraints build() {
                return new VideoSubscriptionConstraints(new ArrayList<>(codecs));
            }
        }
    }

    public static class AudioSubscriptionConstraints {
        private final List<AudioCodecParameters> codecs;

        private AudioSubscriptionConstraints(List<AudioCodecParameters> codecs) {
            this.codecs = codecs;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final List<AudioCodecParameters> codecs = new ArrayList<>();

            public Builder addCodec(AudioCodecParameters codec) {
                codecs.add(codec);
                return this;
            }

            public AudioSubscriptionConstraints build() {
                return new AudioSubscriptionConstraints(new ArrayList<>(codecs));
            }
        }
    }
}
