// Stand-in for the Open WebRTC Toolkit SDK (owt.base): the one-time set-up of the SDK's WebRTC context. It
// keeps what it is given; the stand-in makes no peer connections, so initialize() only marks it done.
package owt.base;

import android.content.Context;

import org.webrtc.EglBase;

import java.util.EnumSet;
import java.util.Set;

public class ContextInitialization {
    public enum NetworkType {
        LOOPBACK, ETHERNET, WIFI, CELLULAR, VPN
    }

    private static volatile boolean initialized;

    private Context applicationContext;
    /**
     * These sets are kept but nothing ever reads them, since initialize() only sets the flag;
     * OWT's set-up passes ignored networks and the hardware contexts to WebRTC's peer-connection
     * factory.
     */
    private final Set<NetworkType> ignoredNetworks = EnumSet.noneOf(NetworkType.class);
    private EglBase.Context encoderContext;
    private EglBase.Context decoderContext;

    private ContextInitialization() {
    }

    public static ContextInitialization create() {
        return new ContextInitialization();
    }

    public ContextInitialization setApplicationContext(Context context) {
        applicationContext = context;
        return this;
    }

    public ContextInitialization addIgnoreNetworkType(NetworkType type) {
        ignoredNetworks.add(type);
        return this;
    }

    public ContextInitialization setVideoHardwareAccelerationOptions(EglBase.Context encoder, EglBase.Context decoder) {
        encoderContext = encoder;
        decoderContext = decoder;
        return this;
    }

    public void initialize() {
        initialized = true;
    }
}
