package app.media;

import app.source.ShuffleOrder;

/**
 * A timeline of as many windows as its shuffle order covers, each window holding one period, so
 * window i and period i go together. The uids of window i and period i are the number i. With
 * shuffle off the windows play 0, 1, 2, ...; with it on, in the order of shuffleOrder.
 */
public final class ListTimeline extends Timeline {

    public final ShuffleOrder shuffleOrder;

    public ListTimeline(ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public int getWindowCount() {
        // Windows and periods are one to one, so both counts come from the same array.
        return shuffleOrder.shuffled.length;
    }

    @Override
    public int getPeriodCount() {
        return shuffleOrder.shuffled.length;
    }

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            return shuffleOrder.getFirstIndex();
        }
        // An empty timeline has no first window, hence -1.
        return isEmpty() ? -1 : 0;
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        // Without shuffle an empty timeline gives -1 here too, as 0 - 1.
        return shuffleModeEnabled ? shuffleOrder.getLastIndex() : getWindowCount() - 1;
    }

    /**
     * Mode 1 stays on the window; otherwise the next in play order, which past the end is the
     * first again in mode 2 and -1 in mode 0.
     */
    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        int next;
        if (shuffleModeEnabled) {
            next = shuffleOrder.getNextIndex(windowIndex);
        } else {
            // Example: with 3 windows, after 2 comes -1, which mode 2 then turns into 0.
            next = windowIndex + 1 < getWindowCount() ? windowIndex + 1 : -1;
        }
        // Only the end wraps; the first window is found with the same shuffle setting.
        return next == -1 && repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : next;
    }

    /**
     * Mirror of getNextWindowIndex: before the start, mode 2 goes to the last window.
     */
    @Override
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        int previous;
        if (shuffleModeEnabled) {
            previous = shuffleOrder.getPreviousIndex(windowIndex);
        } else {
            // From window 0 this gives -1, which mode 2 turns into the last window.
            previous = windowIndex - 1;
        }
        return previous == -1 && repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : previous;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // Window uid, period index and period uid are all the same number i.
        window.uid = windowIndex;
        window.firstPeriodIndex = windowIndex;
        window.lastPeriodIndex = windowIndex;
        return window;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        // Without setIds the uid is cleared to null, so a reused Period never keeps an old uid.
        period.uid = setIds ? periodIndex : null;
        period.windowIndex = periodIndex;
        return period;
    }

    @Override
    public Period getPeriodByUid(Object uid, Period period) {
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }

    /** Period uids are the numbers 0 .. count-1; anything else is unknown. */
    @Override
    public int getIndexOfPeriod(Object uid) {
        // A Long or any other non-Integer is unknown, even when it holds the same number.
        if (uid instanceof Integer && (Integer) uid >= 0 && (Integer) uid < getPeriodCount()) {
            return (Integer) uid;
        }
        return -1;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return periodIndex;
    }
}
