package app.garnovan;

import android.content.res.Configuration;

/**
 * Utils for color mode from {@link Configuration#colorMode}
 */

public final class ConfigColorHelper {

    /**
     * Writes the value with no range check; configuration must not be null.
     */
    public static void setColorMode(Configuration configuration, int colorMode){
        configuration.colorMode = colorMode;
    }
}
