package util;

/**
 * Lower-case hex digits, and the shared buffer that a SHA-256 digest (32 bytes, so 64 digits) is
 * spelled into. Writers of the buffer hold its lock.
 */
public final class HexTable {
    /**
     * Indexed by a nibble, 0 to 15, to get its digit.
     */
    public static final char[] digits = "0123456789abcdef".toCharArray();

    public static final char[] buffer = new char[64];
}
