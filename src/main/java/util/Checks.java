package util;

/**
 * Argument and state checks that fail fast, so a misuse shows up where it happens rather than as
 * a wrong value further on.
 */
public final class Checks {
    /**
     * Throws with no message; use notNull when the stack trace alone won't say which argument was
     * missing.
     */
    public static void checkNotNull(Object reference) {
        if (reference == null) throw new NullPointerException();
    }

    /**
     * Same as checkNotNull, with a message that says which argument was missing.
     */
    public static void notNull(Object reference, String message) {
        if (reference == null) throw new NullPointerException(message);
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
