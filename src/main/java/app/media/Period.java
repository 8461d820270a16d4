package app.media;

/**
 * One period of a timeline, filled in by Timeline.getPeriod; public fields so a timeline that
 * wraps another can shift them in place.
 */
public final class Period {

    /**
     * Null when the period was filled without setIds.
     */
    public Object uid;
    /** Index of the window that this period belongs to. */
    public int windowIndex;
}
