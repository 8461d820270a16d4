package app.media;

/**
 * One window of a timeline, filled in by Timeline.getWindow; public fields so a timeline that
 * wraps another can shift them in place.
 */
public final class Window {

    /**
     * The uid of a window that is the only one of its timeline, so a timeline joining several can
     * name that window by the child's uid alone.
     */
    public static final Object SINGLE_WINDOW_UID = new Object();

    public Object uid;
    /**
     * Indices into the timeline's periods; a timeline that wraps this one shifts both in place by
     * its own offset.
     */
    public int firstPeriodIndex;
    public int lastPeriodIndex;
}
