package util;

/**
 * A reusable window over a byte array; reset points it at new bytes so one buffer can carry one
 * sample after another without copying.
 */
public final class DataBuffer {
    public byte[] data = new byte[0];
    /** Index of the next byte a reader takes. */
    public int position;

    /**
     * Keeps the array itself, not a copy; reading restarts at byte 0.
     */
    public void reset(int length, byte[] bytes) {
        data = bytes;
        position = 0;
    }
}
