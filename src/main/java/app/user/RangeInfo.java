/*
 * Pair of int bounds, stored as given with no ordering check.
 */
package app.user;

public class RangeInfo {

    public int end;
    public int start;

    public RangeInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
