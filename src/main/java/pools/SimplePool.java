package pools;

import engine.ObjectFactory;

import java.util.ArrayDeque;

/**
 * A thread-safe pool: acquire hands out a kept object or makes a new one, and release keeps an
 * object for the next acquire while fewer than maxSize are kept.
 */
public final class SimplePool {

    public final int maxSize;
    public final ObjectFactory factory;
    private final ArrayDeque<Object> kept = new ArrayDeque<>();

    public SimplePool(int maxSize, ObjectFactory factory) {
        this.maxSize = maxSize;
        this.factory = factory;
    }

    public synchronized Object acquire() {
        // Takes the most recently released object, since release pushes to the front.
        Object object = kept.poll();
        return object != null ? object : factory.create();
    }

    public synchronized void release(Object object) {
        if (kept.size() < maxSize) {
            // Releasing null throws NullPointerException, because ArrayDeque refuses null
            // elements.
            kept.push(object);
        }
    }
}
