// Stand-in for the ByteDance Hume channel reader (under a renamed package): the channel written into the APK
// by the ad platform's packer. APKs built here carry none, so the answer is empty and App uses its own channel.
package hume;

import android.content.Context;

public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
