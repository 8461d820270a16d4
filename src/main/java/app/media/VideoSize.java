package app.media;

/**
 * The size of the video being shown, as told to player listeners.
 */
public final class VideoSize {
}
