/*
 * Builds a concatenation of three child timelines, the middle one empty, and checks that window
 * and period indices run on across children. This holds in both unshuffled and shuffled order. It
 * also checks that a period uid pairs the child's uid with the period's index inside that child,
 * and that lookups by uid map back.
 */
package app.player;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import app.media.Period;
import app.media.Window;
import app.source.ShuffleOrder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ConcatenatedTimelineTest {

	// Children a (2 windows, shuffled 1 then 0), b (empty) and c (1 window): unshuffled the
	// windows play 0, 1, 2; with the children shuffled c, b, a they play 2, 1, 0.
	private final TimelineHolder a = new TimelineHolder(new ShuffleOrder(new int[] {1, 0}));
	private final TimelineHolder b = new TimelineHolder(new ShuffleOrder(new int[0]));
	private final TimelineHolder c = new TimelineHolder(new ShuffleOrder(new int[] {0}));
	private final ConcatenatedTimeline timeline = new ConcatenatedTimeline(new ArrayList<>(Arrays.asList(a, b, c)), new ShuffleOrder(new int[] {2, 1, 0}));

	@Test
	public void walksWindowsAcrossChildren() {
		assertEquals(3, timeline.getWindowCount());
		assertEquals(3, timeline.getPeriodCount());
		assertEquals(0, timeline.getFirstWindowIndex(false));
		assertEquals(2, timeline.getLastWindowIndex(false));
		// The middle argument sets the wrap rule at the last window: 0 gives -1, 1 stays on window
		// 2, and 2 wraps round to window 0.
		assertEquals(2, timeline.getNextWindowIndex(1, 0, false));
		assertEquals(-1, timeline.getNextWindowIndex(2, 0, false));
		assertEquals(2, timeline.getNextWindowIndex(2, 1, false));
		assertEquals(0, timeline.getNextWindowIndex(2, 2, false));
		assertEquals(1, timeline.getPreviousWindowIndex(2, 0, false));
		assertEquals(-1, timeline.getPreviousWindowIndex(0, 0, false));
		assertEquals(2, timeline.getPreviousWindowIndex(0, 2, false));
		assertEquals(1, timeline.getPreviousWindowIndex(1, 1, false));

		// Windows keep their unshuffled indices; shuffling only changes which index follows which,
		// so the first is 2 and the last is 0.
		assertEquals(2, timeline.getFirstWindowIndex(true));
		assertEquals(0, timeline.getLastWindowIndex(true));
		assertEquals(1, timeline.getNextWindowIndex(2, 0, true));
		assertEquals(0, timeline.getNextWindowIndex(1, 0, true));
		assertEquals(-1, timeline.getNextWindowIndex(0, 0, true));
		assertEquals(2, timeline.getNextWindowIndex(0, 2, true));
		assertEquals(2, timeline.getPreviousWindowIndex(1, 0, true));
		assertEquals(0, timeline.getPreviousWindowIndex(2, 2, true));

		// With a single child that has no windows, first and last both give -1 in either order.
		ConcatenatedTimeline empty = new ConcatenatedTimeline(new ArrayList<>(Arrays.asList(b)), new ShuffleOrder(new int[] {0}));
		assertEquals(-1, empty.getFirstWindowIndex(false));
		assertEquals(-1, empty.getLastWindowIndex(true));
	}

	@Test
	public void findsPeriodsAndWindowsByIndexAndUid() {
		// Period 2 is c's only period, so its uid pairs c's uid with local index 0 and it belongs
		// to window 2.
		Period period = timeline.getPeriod(2, new Period(), true);
		assertEquals(2, period.windowIndex);
		assertEquals(Pair.create(c.getUid(), 0), period.uid);
		// Period 1 is a's second period, so the pair holds local index 1, and getIndexOfPeriod
		// maps that pair back to global index 1.
		Object uid = timeline.getUidOfPeriod(1);
		assertEquals(Pair.create(a.getUid(), 1), uid);
		assertEquals(1, timeline.getIndexOfPeriod(uid));
		assertEquals(2, timeline.getPeriodByUid(Pair.create(c.getUid(), 0), new Period()).windowIndex);
		Window window = timeline.getWindow(2, new Window(), 0);
		assertEquals(Pair.create(c.getUid(), 0), window.uid);
		assertEquals(2, window.firstPeriodIndex);
		assertEquals(2, window.lastPeriodIndex);

		// Lookup gives -1 for a uid that is not a pair, for a pair whose child uid matches no
		// child, and for a local index past that child's periods.
		assertEquals(-1, timeline.getIndexOfPeriod("x"));
		assertEquals(-1, timeline.getIndexOfPeriod(Pair.create(new Object(), 0)));
		assertEquals(-1, timeline.getIndexOfPeriod(Pair.create(a.getUid(), 5)));
	}
}
