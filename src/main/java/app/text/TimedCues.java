package app.text;

import app.shared.PairHolder;

/**
 * One stored subtitle sample: its start time and its cues with their duration (see
 * CueLists.withDuration).
 */
public final class TimedCues {

    public final long startTimeUs;
    /**
     * A pair, so the cues and their duration travel as one value.
     */
    public final PairHolder cues;

    public TimedCues(long startTimeUs, PairHolder cues) {
        this.startTimeUs = startTimeUs;
        this.cues = cues;
    }
}
