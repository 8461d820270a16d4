package app.media;

/**
 * The format of a track, which a TrackProvider is asked whether it can play.
 */
public class Format {
}
