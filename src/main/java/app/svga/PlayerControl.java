/*
 * Playback control contract: start, seek, stop and pause notification.
 */
package app.svga;

public interface PlayerControl {
        void start();

        /**
         * Moves to the entry at index, with progress giving the position within it.
         */
        void seekTo(int index, double progress);

        void stop();

        void onPause();
    }
