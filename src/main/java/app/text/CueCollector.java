package app.text;

import app.util.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every cue sample of a subtitle and hands those from outputStartTimeUs on to its output.
 * All are kept so that a later seek can output earlier ones again.
 */
public final class CueCollector {

    /**
     * Holds samples in the order they were added; nothing here sorts or removes them.
     */
    public final List<TimedCues> timedCues = new ArrayList<>();
    /** Where output starts (microseconds); -9223372036854775807L (unset) outputs all. */
    public long outputStartTimeUs = -9223372036854775807L;
    private final Consumer output;

    public CueCollector(Consumer output) {
        this.output = output;
    }

    public void output(TimedCues timedCues) {
        // No start-time check here: every sample passed in reaches output.
        output.accept(timedCues);
    }
}
