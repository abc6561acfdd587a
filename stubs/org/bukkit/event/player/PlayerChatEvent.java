// Stand-in for Bukkit's PlayerChatEvent.
package org.bukkit.event.player;

/**
 * Holds no player or message, unlike Bukkit's event.
 */
public class PlayerChatEvent {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
