/*
 * Mutable holder for a single int mode.
 */
package app.user;

public class ModeHolder {

    public int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }
}
