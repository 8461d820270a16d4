package pool;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Arrays kept for reuse, so that repeated copies do not allocate a new buffer each time.
 */
public final class BufferPool {

    public final List<Object> arrays = new ArrayList<>();

    /**
     * Takes a pooled array of the given class holding at least size elements out of the pool, or
     * makes a new one of exactly size when none fits.
     */
    public synchronized Object get(int size, Class<?> arrayClass) {
        for (int i = 0; i < arrays.size(); i++) {
            Object array = arrays.get(i);
            // First fit, not best fit: a much larger array may come back, and callers use only the
            // first size elements.
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                return arrays.remove(i);
            }
        }
        // arrayClass must be an array class such as byte[].class; otherwise the component type is
        // null and this throws.
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    /**
     * Gives an array back for a later get.
     */
    public synchronized void put(Object array) {
        arrays.add(array);
    }
}
