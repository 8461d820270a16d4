package app.selection;

import app.collect.FixedList;
import app.media.TrackGroup;

/**
 * Describes each track of a group for one renderer, so a selector can rank them; supports holds
 * the renderer's support for each track, by index.
 */
public interface TrackInfoFactory {

    /**
     * supports has one entry per track of group, in the group's order.
     */
    FixedList createTrackInfos(int rendererIndex, TrackGroup group, int[] supports);
}
