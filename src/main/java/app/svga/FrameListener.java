/*
 * Callback for a frame event, carrying a script string and a rectangle.
 */
package app.svga;

import org.jetbrains.annotations.NotNull;

public interface FrameListener {
        /**
         * Called with a non-null script and the rectangle's x and y position, width and height.
         */
        void onFrame(@NotNull String script, int x, int y, int width, int height);
    }
