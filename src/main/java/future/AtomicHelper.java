package future;

import sun.misc.Unsafe;

/**
 * Sets a result field through Unsafe only while it is still unset, so the first value to arrive
 * is the one kept.
 */
public final class AtomicHelper {

    /**
     * Stores value if the field at offset is still null; returns whether it did.
     */
    public static boolean compareAndSwap(Unsafe unsafe, Object target, long offset, Object value) {
        // Storing null leaves the field unset, so a later value can still win.
        return unsafe.compareAndSwapObject(target, offset, null, value);
    }
}
