package runtime;

import sun.misc.Unsafe;

/**
 * Writes through Unsafe into a field found by its offset, for the classes that keep their
 * state in fields reached that way.
 */
public final class UnsafeHelper {

    /**
     * A volatile store, so that whoever the caller releases next already sees the value.
     */
    public static void setField(Unsafe unsafe, Object target, long offset, Object value) {
        // offset must come from objectFieldOffset of a field of target's class; any other offset
        // writes to the wrong memory.
        unsafe.putObjectVolatile(target, offset, value);
    }
}
