package cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock for one cache key, with the number of threads that acquired it and have not released
 * it yet; the lock goes back to its pool when that count drops to 0.
 */
public final class KeyLock {

    public final Lock lock = new ReentrantLock();

    /**
     * A plain int, so updates need outside synchronization between threads.
     */
    public int holders;
}
