// Stand-in for the Kotlin runtime's null-check intrinsics.
package J4;

public final class h {

    /** Checks a value that an expression gave. */
    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Checks a parameter that a caller passed. */
    public static void f(Object value, String parameter) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + parameter);
        }
    }
}
