// Stand-in for the Open WebRTC Toolkit SDK (owt.conference): the client's TLS and WebRTC settings.
package owt.conference;

import org.webrtc.PeerConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

public class ConferenceClientConfiguration {
    private final HostnameVerifier hostnameVerifier;
    private final SSLContext sslContext;
    private final PeerConnection.RTCConfiguration rtcConfiguration;

    private ConferenceClientConfiguration(Builder builder) {
        hostnameVerifier = builder.hostnameVerifier;
        sslContext = builder.sslContext;
        rtcConfiguration = builder.rtcConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private HostnameVerifier hostnameVerifier;
        private SSLContext sslContext;
        private PeerConnection.RTCConfiguration rtcConfiguration;

        public Builder setHostnameVerifier(HostnameVerifier verifier) {
            hostnameVerifier = verifier;
            return this;
        }

        public Builder setSSLContext(SSLContext context) {
            sslContext = context;
            return this;
        }

        public Builder setRTCConfiguration(PeerConnection.RTCConfiguration configuration) {
            rtcConfiguration = configuration;
            return this;
        }

        public ConferenceClientConfiguration build() {
            return new ConferenceClientConfiguration(this);
        }
    }
}
