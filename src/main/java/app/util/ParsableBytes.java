/*
 * Reads bytes and big-endian integers from one array through a shared position. Each read advances
 * the position by its width.
 */
package app.util;

/**
 * Bytes read in order from a position that moves on; multi-byte values are big-endian.
 */
public final class ParsableBytes {

    private final byte[] data;
    private int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * There is no bounds check, so the next read past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    /**
     * For example, 0x80 0x00 0x00 0x01 gives -2147483647.
     */
    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }
}
