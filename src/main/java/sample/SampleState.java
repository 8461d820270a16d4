package sample;

/**
 * What a SampleWriter knows about the track it writes. baseTime is Long.MAX_VALUE when there is
 * none; sample times are then taken relative to the time each write is given.
 */
public final class SampleState {
    /**
     * Long.MAX_VALUE is the marker, so it can never be a real base time.
     */
    public final long baseTime;

    public SampleState(long baseTime) {
        this.baseTime = baseTime;
    }
}
