package app.selection;

import app.media.TrackGroup;

/**
 * One text track as a selector weighs it: where it is (renderer, group, index in the group), the
 * rules in force and how well the renderer supports it.
 */
public final class TextTrackInfo {

    public final int rendererIndex;
    public final TrackGroup trackGroup;
    /**
     * Position of the track within trackGroup, not within the renderer.
     */
    public final int trackIndex;
    public final SelectorParameters parameters;
    /**
     * The renderer's support level for this one track, kept as given.
     */
    public final int support;

    public TextTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, SelectorParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
