package app.cues;

import app.shared.PairHolder;

import java.util.List;

/**
 * Helpers for lists of cues.
 */
public final class CueLists {

    /**
     * The cues with how long they show, kept as one value: first the cues, second the duration
     * in microseconds.
     */
    public static PairHolder withDuration(List<?> cues, long durationUs) {
        // durationUs goes into the pair boxed as a Long.
        return new PairHolder(cues, durationUs);
    }
}
