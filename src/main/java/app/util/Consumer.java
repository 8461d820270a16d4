package app.util;

/**
 * Takes one value at a time.
 */
public interface Consumer {

    /**
     * value is typed Object, so implementers cast it to what they expect.
     */
    void accept(Object value);
}
