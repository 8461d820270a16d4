package track;

import collect.FrozenList;

import common.TrackSet;

/**
 * Makes one TrackEntry for each track of a set; trackGroups holds a value for each track, by
 * index.
 */
public interface TrackFactory {
    /**
     * trackGroups[i] belongs to the track at index i of tracks.
     */
    FrozenList buildTracks(int maxSourceCount, TrackSet tracks, int[] trackGroups);
}
