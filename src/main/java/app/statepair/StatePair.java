/*
 * Groups two ZXing DataCharacter values, a FinderPattern and an enabled flag. equals and hashCode
 * compare only the three objects, each handled null-safely through objectsEqual and hashOf, so the
 * enabled flag never affects equality or hashing.
 */
package app.statepair;

import com.google.zxing.oned.rss.FinderPattern;
import com.google.zxing.oned.rss.DataCharacter;

/**
 * 由两个值、一个标记和一个标志组成的对
 */
public final class StatePair {

    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern third;
    public final boolean enabled;

    public StatePair(DataCharacter first, DataCharacter second, FinderPattern third, boolean enabled){
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
    }

    /**
     * Two nulls are equal; a null and a non-null value are not.
     */
    public static boolean objectsEqual(Object one, Object two){
        return one == null ? two == null : one.equals(two);
    }

    public static int hashOf(Object one){
        return one == null ? 0 : one.hashCode();
    }

    public FinderPattern getThird(){
        return this.third;
    }

    public DataCharacter getFirst() {
        return this.first;
    }

    public DataCharacter getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StatePair)) return false;
        final StatePair that = (StatePair) other;
        return objectsEqual(this.first, that.first)
                && objectsEqual(this.second, that.second)
                && objectsEqual(this.third, that.third);
    }

    public boolean isEnabled(){
        return this.enabled;
    }

    public boolean hasNoSecond(){
        return this.second == null;
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes. Null parts add 0, and an equal first and second cancel out, so
        // such a pair with a null third hashes to 0.
        return hashOf(this.first) ^ hashOf(this.second) ^ hashOf(this.third);
    }

    @Override
    public String toString() {
        // third is printed through getValue, or as null when absent; first and second use their
        // own toString.
        return new StringBuilder("[ ").append(this.first).append(" , ")
                .append(this.second).append(" : ")
                .append(this.third == null ? "null" : this.third.getValue())
                .append(" ]")
                .toString();
    }
}
