package lru;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most maxSize entries; reads count as use, and the entry used longest ago is
 * dropped first. Callers synchronize on it.
 */
public class LruStore extends LinkedHashMap<Object, Object> {

    public final long maxSize;

    public LruStore(long maxSize) {
        // The third argument orders entries by access, so a get moves an entry to the end and the
        // eldest is the least recently used.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // Checked after each put, e.g. with maxSize 2 a third put removes the eldest.
        return size() > maxSize;
    }
}
