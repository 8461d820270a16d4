package codec;

import java.nio.ByteBuffer;

/**
 * Turns a sample into the bytes written to a track: the extra value first, as 8 big-endian
 * bytes, then the sample data, so a reader can take the fixed-size part before the payload.
 */
public final class Encoder {
    public static byte[] encode(byte[] data, long extra) {
        // E.g. 3 data bytes give an 11-byte array; array() returns the whole backing array.
        return ByteBuffer.allocate(8 + data.length).putLong(extra).put(data).array();
    }
}
