/*
 * Callback that receives one non-null script string per message.
 */
package app.svga;

import org.jetbrains.annotations.NotNull;

public interface MessageListener {
        void onMessage(@NotNull String script);
    }
