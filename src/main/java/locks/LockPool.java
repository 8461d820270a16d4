package locks;

import cache.KeyLock;

import java.util.ArrayDeque;

/**
 * Keeps released key locks for reuse, up to a fixed number, so busy keys don't make a new lock on
 * every write.
 */
public final class LockPool {

    public final ArrayDeque<KeyLock> locks = new ArrayDeque<>();
    public final int maxSize;

    public LockPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * A lock beyond the pool's size is dropped.
     */
    public void release(KeyLock lock) {
        // Every release locks the deque itself, so the size check and the offer happen as one
        // step.
        synchronized (locks) {
            // Once maxSize locks are kept, further ones are dropped; a maxSize of zero or less
            // keeps none.
            if (locks.size() < maxSize) {
                locks.offer(lock);
            }
        }
    }
}
