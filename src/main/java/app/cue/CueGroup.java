package app.cue;

/**
 * The cues on screen at one time, as told to player listeners.
 */
public final class CueGroup {
}
