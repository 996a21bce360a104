/*
 * Mutable holder for a single int level.
 */
package app.user;

public class LevelHolder {

    public int level;

    public LevelHolder(int level) {
        this.level = level;
    }
}
