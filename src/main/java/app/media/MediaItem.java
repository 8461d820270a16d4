package app.media;

/**
 * An item of the playlist, as handed to listeners when playback moves to it.
 */
public class MediaItem {
}
