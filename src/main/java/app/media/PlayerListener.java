package app.media;

import app.cue.CueGroup;

/**
 * Receives player events. Every method does nothing by default, so a listener overrides only the
 * events it cares about.
 */
public interface PlayerListener {

    /** The timeline changed to timeline; reason tells why. */
    default void onTimelineChanged(Timeline timeline, int reason) {
    }

    /** Playback moved to mediaItem; reason tells why. */
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    /**
     * The default bodies mean adding an event here leaves every existing listener building
     * unchanged.
     */
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    /** The cues on screen changed. */
    default void onCues(CueGroup cueGroup) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }
}
