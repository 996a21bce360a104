/*
 * Holds a copy of a StatePair list together with a count and a flag. equals and hashCode use only
 * the items and the flag, so snapshots that differ just in count compare equal and hash alike.
 */
package app.statepair;

import java.util.ArrayList;
import java.util.List;

public final class ItemSnapshot {

    public final List<StatePair> items;
    public final int count;
    public final boolean flagged;

    public ItemSnapshot(List<StatePair> items, int count, boolean flagged){
        // Copying the list keeps later changes to the caller's list from showing up here.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.flagged = flagged;
    }

    public List<StatePair> getItems() {
        return this.items;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Order matters: List.equals compares element by element using StatePair.equals.
     */
    public boolean sameItems(List<StatePair> items){
        return this.items.equals(items);
    }

    public boolean isFlagged() { return this.flagged; }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemSnapshot)) return false;
        final ItemSnapshot that = (ItemSnapshot) other;
        return this.items.equals(that.getItems())
                && this.flagged == that.flagged;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.flagged).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
