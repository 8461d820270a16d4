package app.seek;

/**
 * Turns a time in microseconds into the stream's own unit, e.g. a sample index.
 */
public interface TimestampConverter {

    /**
     * The result is in the stream's unit, not microseconds; keep the two apart.
     */
    long toTargetTime(long timeUs);
}
