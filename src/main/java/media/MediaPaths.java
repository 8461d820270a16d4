package media;

/**
 * Media paths in JSON are relative to the server that sent them.
 */
public final class MediaPaths {

    /**
     * The path is appended as it is, so the prefix carries no trailing slash when the path
     * starts with one.
     */
    public static String resolve(String prefix, String path) {
        // Plain concatenation, so a null prefix or path becomes the text "null".
        return prefix + path;
    }
}
