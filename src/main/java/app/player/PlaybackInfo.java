package app.player;

import app.media.Timeline;

/**
 * What the player is playing, as handed to listeners when it changes.
 */
public final class PlaybackInfo {

	/**
	 * Final: a different timeline means a new PlaybackInfo.
	 */
	public final Timeline timeline;

	public PlaybackInfo(Timeline timeline) {
		this.timeline = timeline;
	}
}
