package factory;

import engine.ObjectFactory;

import pools.SimplePool;

/**
 * Makes the object pools that hold costly helpers.
 */
public final class PoolCreator {
    /**
     * A thread-safe pool keeping up to size objects, which factory makes on demand.
     */
    public static SimplePool create(int size, ObjectFactory factory) {
        // Each call builds a new pool, apart from any made before.
        return new SimplePool(size, factory);
    }
}
