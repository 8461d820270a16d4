package track;

import common.TrackSet;

/**
 * One track of a TrackSet, found by its index there, with the values the factory built it with.
 */
public final class TrackEntry {
    public final int maxSourceCount;
    public final TrackSet tracks;
    /**
     * Position of this track within tracks; the other values are kept exactly as the factory
     * passed them.
     */
    public final int index;
    public final TrackConfig config;
    public final int trackGroup;
    public final String name;
    public final String label;

    public TrackEntry(int maxSourceCount, TrackSet tracks, int index, TrackConfig config, int trackGroup, String name, String label) {
        this.maxSourceCount = maxSourceCount;
        this.tracks = tracks;
        this.index = index;
        this.config = config;
        this.trackGroup = trackGroup;
        this.name = name;
        this.label = label;
    }
}
