package app.media;

/**
 * Descriptive data of what is playing (title, artist, artwork), as told to player listeners.
 */
public final class MediaMetadata {
}
