package app.text;

import java.util.List;

/**
 * Cues parsed from a subtitle, with when they start and how long they show (microseconds).
 */
public final class CuesWithTiming {

    public final List<?> cues;
    public final long startTimeUs;
    /**
     * The end is startTimeUs + durationUs, e.g. 1000000 + 500000 shows until 1500000.
     */
    public final long durationUs;

    public CuesWithTiming(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
