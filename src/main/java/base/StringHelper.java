package base;

/**
 * String building shared by code that assembles text in pieces.
 */
public final class StringHelper {
    /**
     * Appends both parts to what the builder already holds and returns the whole text, so a
     * pattern can be closed off in one call.
     */
    public static String join(StringBuilder builder, String first, String second) {
        // builder keeps both parts afterwards, so repeated calls add to the same text.
        return builder.append(first).append(second).toString();
    }
}
