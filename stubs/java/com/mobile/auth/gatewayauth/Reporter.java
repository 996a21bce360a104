// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): its log reporter; only the
// logging switch is kept.
package com.mobile.auth.gatewayauth;

public class Reporter {
    private volatile boolean loggerEnabled;

    public void setLoggerEnable(boolean enabled) {
        // The flag is only stored here, while the SDK turns its log output on or off with it.
        loggerEnabled = enabled;
    }
}
