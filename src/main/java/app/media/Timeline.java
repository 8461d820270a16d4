package app.media;

/**
 * The structure of what a player plays: windows (the items a user moves between) made of periods
 * (the spans that are loaded and played). Indices run from 0; -1 means "none". Repeat modes are
 * 0 (off), 1 (repeat the current window) and 2 (repeat the whole timeline).
 */
public abstract class Timeline {

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    /** First window in play order, which with shuffle on is the first of the shuffle order. */
    public abstract int getFirstWindowIndex(boolean shuffleModeEnabled);

    /**
     * Last window in play order, the mirror of getFirstWindowIndex.
     */
    public abstract int getLastWindowIndex(boolean shuffleModeEnabled);

    /** The window played after windowIndex under the given repeat mode, or -1 at the end. */
    public abstract int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    /**
     * The window played before windowIndex, or -1 at the start; repeat modes work as for the next
     * window.
     */
    public abstract int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    /** Fills window and returns it, so callers can reuse one instance while walking the timeline. */
    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    /** Fills period; the uid is set only when setIds is true. */
    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    /**
     * Fills period for the period whose uid is uid.
     */
    public abstract Period getPeriodByUid(Object uid, Period period);

    /** Index of the period with this uid, or -1 when no period has it. */
    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    /**
     * Only windows are counted: a timeline with no windows is empty, whatever getPeriodCount says.
     */
    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
