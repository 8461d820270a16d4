package app.player;

/**
 * Listens to the parts of a player (renderers, outputs) on its behalf, so their events reach
 * the player's own listeners.
 */
public final class PlayerComponentListener {

	/**
	 * The player whose listeners these component events are passed on to.
	 */
	public final Player player;

	public PlayerComponentListener(Player player) {
		this.player = player;
	}
}
