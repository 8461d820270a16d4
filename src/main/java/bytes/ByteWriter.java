package bytes;

/**
 * Writes numbers into byte arrays in big-endian order, the order block ciphers and network
 * formats expect.
 */
public final class ByteWriter {
    /**
     * Writes the 8 bytes of value at offset, most significant byte first.
     */
    public static void putLong(byte[] target, int offset, long value) {
        for (int i = 7; i >= 0; i--) {
            // Filled from offset+7 down, e.g. 0x0102 puts 01 at offset+6 and 02 at offset+7.
            target[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
