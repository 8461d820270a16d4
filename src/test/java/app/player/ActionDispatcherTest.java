/*
 * Checks ActionDispatcher, whose constructor takes a target, a value and a type. As a view action,
 * type 0 writes the value into a side sheet's state. As a listener event, the type picks the
 * PlayerListener method to call, and the value goes along as its reason.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.media.MediaItem;
import app.media.PlayerListener;
import app.media.Timeline;
import app.source.ShuffleOrder;

import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;

public class ActionDispatcherTest {

	@Test
	public void performSetsSideSheetState() {
		SideSheetBehavior behavior = new SideSheetBehavior();
		// perform gets a null view here, so the outcome rests only on the wrapped behavior and the
		// value 5.
		assertTrue(new ActionDispatcher(behavior, 5, 0).perform(null));
		assertEquals(5, behavior.state);
	}

	@Test
	public void invokeTellsListenerByActionType() {
		StringBuilder events = new StringBuilder();
		MediaItem item = new MediaItem();
		PlaybackInfo info = new PlaybackInfo(new TimelineHolder(new ShuffleOrder(new int[] {0})).getTimeline());
		PlayerListener listener = new PlayerListener() {
			@Override
			public void onTimelineChanged(Timeline timeline, int reason) {
				assertSame(info.timeline, timeline);
				events.append("timeline ").append(reason).append(';');
			}

			@Override
			public void onMediaItemTransition(MediaItem mediaItem, int reason) {
				assertSame(item, mediaItem);
				events.append("item ").append(reason).append(';');
			}
		};
		new ActionDispatcher(info, 1, 0).invoke(listener);
		new ActionDispatcher(item, 2, 1).invoke(listener);
		assertEquals("timeline 1;item 2;", events.toString());
	}
}
