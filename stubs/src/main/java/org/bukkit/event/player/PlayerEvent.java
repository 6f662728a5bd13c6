// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player's event that a listener may cancel.
 */
public abstract class PlayerEvent {

	private final Player player;
	private boolean cancelled;
	public PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

}
