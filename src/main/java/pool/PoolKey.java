package pool;

import java.util.Queue;

/**
 * The key of one group of pooled values, such as bitmaps of one size. Keys are reused: one that
 * is no longer needed is offered back to the queue it came from.
 */
public final class PoolKey {

    public final Object value;
    public final Queue<PoolKey> keyPool;

    public PoolKey(Object value, Queue<PoolKey> keyPool) {
        this.value = value;
        this.keyPool = keyPool;
    }

    public void offer() {
        // Once offered back, the key may be handed out again, so the caller must stop using it.
        keyPool.offer(this);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash follow value only, so value must not be null.
        return other instanceof PoolKey && value.equals(((PoolKey) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
