/*
 * Mutable holder for a single int state.
 */
package app.user;

public class StateHolder {
    public int state;

    public StateHolder(int state) {
        this.state = state;
    }
}
