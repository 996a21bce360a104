/*
 * Mutable holder for a single int count.
 */
package app.user;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
