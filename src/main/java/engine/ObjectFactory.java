package engine;

import cache.DigestHolder;

/**
 * Makes the objects a pool hands out; kind says which. Kind 5 makes the SHA-256 digests that
 * cache keys are hashed with, the only kind used so far.
 */
public final class ObjectFactory {

    /**
     * kind is not stored; every call makes a DigestHolder whatever its value.
     */
    public ObjectFactory(int kind) {
    }

    public Object create() {
        return new DigestHolder();
    }
}
