package app.player;

import app.media.ListTimeline;
import app.media.Timeline;
import app.source.ShuffleOrder;

/**
 * One child of a ConcatenatedTimeline: a uid of its own, so its periods and windows can be
 * found again by uid, and a timeline of as many windows as windowOrder covers, played in that
 * order when shuffle is on.
 */
public final class TimelineHolder {

	/**
	 * A new Object per holder, so uids are told apart by identity and never collide.
	 */
	private final Object uid = new Object();
	private final Timeline timeline;

	public TimelineHolder(ShuffleOrder windowOrder) {
		this.timeline = new ListTimeline(windowOrder);
	}

	public Object getUid() {
		return uid;
	}

	public Timeline getTimeline() {
		return timeline;
	}
}
