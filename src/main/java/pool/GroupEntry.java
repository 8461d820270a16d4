package pool;

import java.util.ArrayList;

/**
 * One group in a grouped LRU list: its key, its values, and its neighbours in the ring. A new
 * entry is linked to itself.
 */
public final class GroupEntry {

    public final PoolKey key;
    /**
     * Starts null; nothing here creates the list.
     */
    public ArrayList values;
    /**
     * Pointing at itself makes a one-entry ring, so linking needs no null checks.
     */
    public GroupEntry prev = this;
    public GroupEntry next = this;

    public GroupEntry(PoolKey key) {
        this.key = key;
    }
}
