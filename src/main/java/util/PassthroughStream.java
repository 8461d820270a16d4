package util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hands reads on to the wrapped stream, but records a read failure instead of throwing it, so a
 * decoder that swallows errors still leaves the caller a way to see that the data was cut short.
 * A failed read looks like the end of the stream.
 */
public class PassthroughStream extends FilterInputStream {

    /** The latest read failure, or null while every read went through. */
    public IOException error;

    public PassthroughStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() {
        try {
            // Only IOException is caught; runtime exceptions still reach the caller.
            return super.read();
        } catch (IOException e) {
            // Overwrites any earlier failure, so only the most recent one is kept.
            error = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return super.read(buffer, offset, length);
        } catch (IOException e) {
            // -1 also means a real end, so a caller must check error to tell the two apart.
            error = e;
            return -1;
        }
    }
}
