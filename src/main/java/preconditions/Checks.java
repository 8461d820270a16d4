package preconditions;

/**
 * Checks on sizes given in pixels.
 */
public final class Checks {

    /**
     * Zero passes; a negative value fails with IllegalArgumentException.
     */
    public static int requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        // The value comes back unchanged, so the call can wrap an argument.
        return value;
    }
}
