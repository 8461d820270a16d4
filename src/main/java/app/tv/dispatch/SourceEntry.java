package app.tv.dispatch;

import source.SourceId;

/**
 * Which source events come from: its index in the list of sources and its id, handed to the
 * listener with every event.
 */
public final class SourceEntry {
    /**
     * Position in the list of sources; kept alongside the id, not derived from it.
     */
    public final int index;
    public final SourceId source;

    public SourceEntry(int index, SourceId source) {
        this.index = index;
        this.source = source;
    }
}
