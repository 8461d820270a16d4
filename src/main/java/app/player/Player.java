package app.player;

import app.media.MediaMetadata;

/**
 * The state of a player that its listeners are told about.
 */
public final class Player {

	/** Descriptive data of what is playing now. */
	public MediaMetadata mediaMetadata;
}
