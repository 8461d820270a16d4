/*
 * Holds one target object and an index, and either passes the index to a side sheet behaviour's
 * method when a view command runs, or gives a player listener a timeline-changed or
 * media-item-transition event chosen by actionType.
 */
package app.player;

import android.view.View;

import app.accessibility.ViewCommand;
import app.media.MediaItem;
import app.media.PlayerListener;
import app.media.Timeline;
import app.util.ListenerEvent;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ActionDispatcher implements ListenerEvent, ViewCommand {

	public final int actionType;
	public final Object target;

	public final int index;

	public ActionDispatcher(Object target, int index, int actionType) {
		this.actionType = actionType;
		this.target = target;
		this.index = index;
	}

	@Override
	public boolean perform(View view) {
		((SideSheetBehavior) target).v(index);
		return true;
	}

	@Override
	public void invoke(Object obj) {
		PlayerListener listener = (PlayerListener) obj;
		// Type 0 expects a PlaybackInfo target and sends its timeline; any other type treats
		// target as a MediaItem.
		switch (this.actionType) {
			case 0: {
				Timeline timeline = ((PlaybackInfo) target).timeline;
				listener.onTimelineChanged(timeline, index);
				return;
			}
			default:
				listener.onMediaItemTransition((MediaItem) target, index);
				return;
		}
	}
}
