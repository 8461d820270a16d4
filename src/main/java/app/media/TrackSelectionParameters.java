package app.media;

/**
 * The rules the player chooses tracks by, as told to player listeners.
 */
public final class TrackSelectionParameters {
}
