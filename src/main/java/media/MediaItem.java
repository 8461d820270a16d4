package media;

/**
 * An image of a media entry: its URL, its size in pixels (-1 when unknown) and the level that
 * says which kind of image it is.
 */
public final class MediaItem {

    public final String url;

    public final int height;

    public final int width;

    public final int level;

    /**
     * Mind the order: height comes before width, both in pixels or -1.
     */
    public MediaItem(String url, int height, int width, int level) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.level = level;
    }
}
