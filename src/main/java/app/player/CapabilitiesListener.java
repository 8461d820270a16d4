package app.player;

/**
 * Told by a TrackProvider when what it can play changes, so track selection can be redone.
 */
public interface CapabilitiesListener {
}
