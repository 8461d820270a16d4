package naming;

/**
 * Names for cache files made from keys such as URLs.
 */
public final class FileNames {

    /**
     * Each character that a file system may refuse in a name (/ \ : * ? " < > | and control
     * characters) becomes '_', so a URL maps to one flat file name.
     */
    public static String sanitize(String name) {
        // Distinct names can collide: "a/b" and "a:b" both become "a_b".
        return name.replaceAll("[/\\\\:*?\"<>|\\x00-\\x1f]", "_");
    }
}
