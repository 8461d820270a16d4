package cache;

/**
 * A cache whose entries are kept for a fixed time; WebHelper type 5 holds one with a 500 ms
 * lifetime.
 */
public final class TimedCache {

    public TimedCache(long lifetimeMillis) {
    }
}
