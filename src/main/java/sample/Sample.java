package sample;

/**
 * One sample to be written: its data, an extra value carried with it (such as its duration) and
 * its time, or -9223372036854775807 (time unset) when the writer's own time is to be used.
 */
public final class Sample {
    public final byte[] data;
    public final long extra;
    /**
     * The unset marker is Long.MIN_VALUE + 1, not Long.MIN_VALUE, so compare with exactly that
     * value.
     */
    public final long timeUs;

    public Sample(byte[] data, long extra, long timeUs) {
        this.data = data;
        this.extra = extra;
        this.timeUs = timeUs;
    }
}
