/*
 * Joins child timelines into one timeline whose windows and periods are numbered one after another
 * across the children. The constructor records, for each child, the global index of its first
 * window and first period. Lookups search those offset arrays to find the owning child, delegate
 * with a child-local index, then shift the result back into global numbering. Period and window
 * uids are paired with the child uid, so getIndexOfPeriod and getPeriodByUid can route back to the
 * child through childIndexByUid. Navigation moves within a child first, then steps to the next or
 * previous non-empty child in list or shuffle order.
 */
package app.player;

import android.util.Pair;

import app.media.Period;
import app.media.Timeline;
import app.media.Window;
import app.source.ShuffleOrder;
import app.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConcatenatedTimeline extends Timeline {
	/**
	 * Taken from the shuffle order's length, not from timelines.length; non-shuffle navigation
	 * bounds use this count, so it is expected to equal the number of timelines.
	 */
	public final int childCount;
	public final int windowCount;
	public final int periodCount;
	public final Timeline[] timelines;
	public final Object[] childUids;
	public final HashMap<Object, Integer> childIndexByUid;
	/**
	 * Running period totals: entry i is the global index of child i's first period, so children
	 * with 2, 0 and 3 periods give {0, 2, 2}.
	 */
	public final int[] firstPeriodIndexByChild;
	/**
	 * Same running totals as firstPeriodIndexByChild, counted in windows.
	 */
	public final int[] firstWindowIndexByChild;
	public final ShuffleOrder shuffleOrder;
	public static final int ZERO = 0;

	/**
	 * Takes the timeline and uid from each holder in list order, so index i in both arrays refers
	 * to the same child.
	 */
	public ConcatenatedTimeline(ArrayList<TimelineHolder> list, ShuffleOrder shuffleOrder) {
		this(toTimelines(list), toUids(list), shuffleOrder);
	}

	private static Timeline[] toTimelines(ArrayList<TimelineHolder> holders) {
		Timeline[] timelines = new Timeline[holders.size()];
		Iterator<TimelineHolder> it = holders.iterator();
		int nextIndex = 0;
		while (it.hasNext()) {
			timelines[nextIndex] = it.next().getTimeline();
			nextIndex++;
		}
		return timelines;
	}

	private static Object[] toUids(ArrayList<TimelineHolder> holders) {
		Object[] uids = new Object[holders.size()];
		Iterator<TimelineHolder> it = holders.iterator();
		int nextIndex = 0;
		while (it.hasNext()) {
			uids[nextIndex] = it.next().getUid();
			nextIndex++;
		}
		return uids;
	}

	public ConcatenatedTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
		this.shuffleOrder = shuffleOrder;
		this.childCount = shuffleOrder.shuffled.length;
		int length = timelines.length;
		this.timelines = timelines;
		this.firstPeriodIndexByChild = new int[length];
		this.firstWindowIndexByChild = new int[length];
		this.childUids = uids;
		this.childIndexByUid = new HashMap<>();
		int nextWindowCount = 0;
		int nextPeriodCount = 0;
		int nextIndex = 0;
		// Each child's offset is the sum of the counts of all children before it, and the final
		// sums become windowCount and periodCount. A repeated uid overwrites the earlier map
		// entry, so the later child wins.
		for (Timeline timeline : timelines) {
			this.timelines[nextIndex] = timeline;
			this.firstWindowIndexByChild[nextIndex] = nextWindowCount;
			this.firstPeriodIndexByChild[nextIndex] = nextPeriodCount;
			nextWindowCount += timeline.getWindowCount();
			nextPeriodCount += this.timelines[nextIndex].getPeriodCount();
			this.childIndexByUid.put(uids[nextIndex], nextIndex);
			nextIndex++;
		}
		this.windowCount = nextWindowCount;
		this.periodCount = nextPeriodCount;
	}

	@Override
	public final int getPeriodCount() {
		return this.periodCount;
	}

	@Override
	public final int getWindowCount() {
		return this.windowCount;
	}

	@Override
	public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
		if (this.childCount == 0) {
			return -1;
		}
		// Shuffle mode starts from the first entry of the shuffled order; otherwise from child 0.
		int firstValidChildIndex = shuffleModeEnabled ? getFirstValidChildIndex() : 0;
		// Empty children are skipped; running out of children means the whole timeline has no
		// window.
		while (this.timelines[firstValidChildIndex].isEmpty()) {
			firstValidChildIndex = getNextChildIndex(firstValidChildIndex, shuffleModeEnabled);
			if (firstValidChildIndex == -1) {
				return -1;
			}
		}
		// The child's local first window is shifted by that child's global window offset.
		return this.firstWindowIndexByChild[firstValidChildIndex] + this.timelines[firstValidChildIndex].getFirstWindowIndex(shuffleModeEnabled);
	}

	@Override
	public final int getLastWindowIndex(boolean shuffleModeEnabled) {
		int count = this.childCount;
		if (count == 0) {
			return -1;
		}
		// Mirror of getFirstWindowIndex: starts from the last child in play order and walks
		// backwards past empty ones.
		int lastValidChildIndex = shuffleModeEnabled ? getLastValidChildIndex() : count - 1;
		while (this.timelines[lastValidChildIndex].isEmpty()) {
			lastValidChildIndex = getPreviousChildIndex(lastValidChildIndex, shuffleModeEnabled);
			if (lastValidChildIndex == -1) {
				return -1;
			}
		}
		return this.firstWindowIndexByChild[lastValidChildIndex] + this.timelines[lastValidChildIndex].getLastWindowIndex(shuffleModeEnabled);
	}

	@Override
	public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
		int[] firstWindowIndices = this.firstWindowIndexByChild;
		// The floor search on windowIndex + 1 picks the child whose range holds windowIndex: with
		// window counts 2 and 3 the offsets are {0, 2}, so window 3 maps to child 1, local index
		// 1.
		int childIndex = Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
		int firstWindowIndex = firstWindowIndices[childIndex];
		Timeline timeline = this.timelines[childIndex];
		// Mode 2 reaches the child as 0, so the child stops at its own start instead of wrapping
		// inside itself; wrapping for mode 2 happens only across the whole concatenation below.
		int previousWindowIndex = timeline.getPreviousWindowIndex(windowIndex - firstWindowIndex, repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
		if (previousWindowIndex != -1) {
			return firstWindowIndex + previousWindowIndex;
		}
		// At the child's first window, step to earlier children, skipping empty ones, and land on
		// that child's last window.
		int previousChildIndex = getPreviousChildIndex(childIndex, shuffleModeEnabled);
		while (previousChildIndex != -1 && this.timelines[previousChildIndex].isEmpty()) {
			previousChildIndex = getPreviousChildIndex(previousChildIndex, shuffleModeEnabled);
		}
		if (previousChildIndex != -1) {
			return firstWindowIndices[previousChildIndex] + this.timelines[previousChildIndex].getLastWindowIndex(shuffleModeEnabled);
		}
		// With no earlier child, mode 2 wraps to the overall last window; any other mode ends with
		// -1.
		return repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : -1;
	}

	@Override
	public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
		int[] firstWindowIndices = this.firstWindowIndexByChild;
		int childIndex = Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
		int firstWindowIndex = firstWindowIndices[childIndex];
		Timeline timeline = this.timelines[childIndex];
		// As in getPreviousWindowIndex, mode 2 is given to the child as 0 so wrapping happens only
		// at the end of the whole concatenation.
		int nextWindowIndex = timeline.getNextWindowIndex(windowIndex - firstWindowIndex, repeatMode != 2 ? repeatMode : 0, shuffleModeEnabled);
		if (nextWindowIndex != -1) {
			return firstWindowIndex + nextWindowIndex;
		}
		// At the child's last window, step to later children, skipping empty ones, and land on
		// that child's first window; with none left, mode 2 wraps to the overall first window.
		int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
		while (nextChildIndex != -1 && this.timelines[nextChildIndex].isEmpty()) {
			nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
		}
		if (nextChildIndex != -1) {
			return firstWindowIndices[nextChildIndex] + this.timelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled);
		}
		return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
	}

	@Override
	public final Period getPeriodByUid(Object uid, Period period) {
		// Expects Pair(child uid, period uid) as built by getPeriod or getUidOfPeriod; a non-Pair
		// throws ClassCastException. An unknown child uid leaves childIndex at -1, and indexing
		// the offset array with it throws ArrayIndexOutOfBoundsException.
		Pair pair = (Pair) uid;
		Object childUid = pair.first;
		Object periodUid = pair.second;
		Integer num = this.childIndexByUid.get(childUid);
		int childIndex;
		if (num == null) {
			childIndex = -1;
		} else {
			childIndex = num;
		}
		int firstWindowIndex = this.firstWindowIndexByChild[childIndex];
		this.timelines[childIndex].getPeriodByUid(periodUid, period);
		// The child fills in the period; its window index is moved into global numbering and the
		// outer pair is kept as the uid.
		period.windowIndex += firstWindowIndex;
		period.uid = uid;
		return period;
	}

	@Override
	public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
		int[] firstPeriodIndices = this.firstPeriodIndexByChild;
		// Same offset search as for windows, but over period offsets.
		int childIndex = Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
		int firstWindowIndex = this.firstWindowIndexByChild[childIndex];
		int firstPeriodIndex = firstPeriodIndices[childIndex];
		this.timelines[childIndex].getPeriod(periodIndex - firstPeriodIndex, period, setIds);
		// The period's window index is local to the child, so the child's first global window is
		// added.
		period.windowIndex += firstWindowIndex;
		// The child's period uid is wrapped with the child uid so that the same inner uid in two
		// children still gives distinct outer uids.
		if (setIds) {
			Object childUid = this.childUids[childIndex];
			Object periodUid = period.uid;
			// Throws NullPointerException if the child left the uid null.
			periodUid.getClass();
			period.uid = Pair.create(childUid, periodUid);
		}
		return period;
	}

	@Override
	public final Object getUidOfPeriod(int periodIndex) {
		int[] firstPeriodIndices = this.firstPeriodIndexByChild;
		int childIndex = Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
		int firstPeriodIndex = firstPeriodIndices[childIndex];
		Object periodUid = this.timelines[childIndex].getUidOfPeriod(periodIndex - firstPeriodIndex);
		// Same pair shape that getIndexOfPeriod and getPeriodByUid take apart.
		return Pair.create(this.childUids[childIndex], periodUid);
	}

	@Override
	public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
		int[] firstWindowIndices = this.firstWindowIndexByChild;
		int childIndex = Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
		int firstWindowIndex = firstWindowIndices[childIndex];
		int firstPeriodIndex = this.firstPeriodIndexByChild[childIndex];
		this.timelines[childIndex].getWindow(windowIndex - firstWindowIndex, window, defaultPositionProjectionUs);
		Object childUid = this.childUids[childIndex];
		// A child's single-window uid is replaced by the child uid alone; any other window uid is
		// paired with the child uid.
		window.uid = !Window.SINGLE_WINDOW_UID.equals(window.uid) ? Pair.create(childUid, window.uid) : childUid;
		// The window's period range is shifted into global period numbering.
		window.firstPeriodIndex += firstPeriodIndex;
		window.lastPeriodIndex += firstPeriodIndex;
		return window;
	}

	@Override
	public final int getIndexOfPeriod(Object uid) {
		// Returns -1 for anything that is not a Pair, for an unknown child uid, or for a period
		// uid the child does not know.
		if (!(uid instanceof Pair)) {
			return -1;
		}
		Pair pair = (Pair) uid;
		Object childUid = pair.first;
		Object periodUid = pair.second;
		Integer num = this.childIndexByUid.get(childUid);
		int childIndex = num == null ? -1 : num;
		if (childIndex == -1) {
			return -1;
		}
		int periodIndex = this.timelines[childIndex].getIndexOfPeriod(periodUid);
		if (periodIndex != -1) {
			return this.firstPeriodIndexByChild[childIndex] + periodIndex;
		}
		return -1;
	}

	private int getFirstValidChildIndex() {
		int[] shuffled = this.shuffleOrder.shuffled;
		return shuffled.length > 0 ? shuffled[0] : -1;
	}

	private int getLastValidChildIndex() {
		int[] shuffled = this.shuffleOrder.shuffled;
		return shuffled.length > 0 ? shuffled[shuffled.length - 1] : -1;
	}

	/**
	 * Gives the child after childIndex in play order: the next entry of the shuffled order when
	 * shuffling, else childIndex + 1, and -1 past the end. Example: shuffled {2, 0, 1} has
	 * indexInShuffled {1, 2, 0}, so after child 2 comes child 0 and after child 1 comes -1.
	 */
	public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
		if (shuffleModeEnabled) {
			ShuffleOrder order = this.shuffleOrder;
			int shuffledIndex = order.indexInShuffled[childIndex] + 1;
			int[] shuffled = order.shuffled;
			return shuffledIndex < shuffled.length ? shuffled[shuffledIndex] : -1;
		}
		return childIndex < this.childCount - 1 ? childIndex + 1 : -1;
	}

	/**
	 * Mirror of getNextChildIndex: one step back in shuffled or list order, -1 before the start.
	 */
	public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
		if (shuffleModeEnabled) {
			ShuffleOrder order = this.shuffleOrder;
			int shuffledIndex = order.indexInShuffled[childIndex] - 1;
			return shuffledIndex >= 0 ? order.shuffled[shuffledIndex] : -1;
		}
		return childIndex > 0 ? childIndex - 1 : -1;
	}
}
