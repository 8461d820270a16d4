package app.media;

/**
 * Tracks that carry the same content in different formats; a player plays at most one of them
 * at a time.
 */
public final class TrackGroup {

    public final int length;

    public TrackGroup(Format... formats) {
        // Only the count is kept, not the formats; no formats gives length 0.
        this.length = formats.length;
    }
}
