package common;

/**
 * A set of tracks that are offered together; length is how many it holds, and each is named by
 * its index.
 */
public final class TrackSet {
    public final int length;

    public TrackSet(int length) {
        // Track indices run 0 to length - 1; a length of 0 holds none.
        this.length = length;
    }
}
