package cache;

/**
 * A cache whose entries are kept for a fixed time; WebHelper type 5 holds one with a 500 ms
 * lifetime.
 */
public final class TimedCache {

    public final long lifetimeMillis;

    public TimedCache(long lifetimeMillis) {
        this.lifetimeMillis = lifetimeMillis;
    }
}
