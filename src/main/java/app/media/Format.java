package app.media;

/**
 * The format of a track, which a TrackProvider is asked whether it can play.
 */
public class Format {

    /** MIME type of the samples, e.g. "video/avc"; null when not known. */
    public String sampleMimeType;
    /** RFC 6381 codec string, e.g. "avc1.64001F"; null when not known. */
    public String codecs;
    /** Frame size in pixels; 0 for audio or when not known. */
    public int width;
    /**
     * Same units and rule as width; CodecInfo compares both with <=, so 0 always fits.
     */
    public int height;
}
