// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	/**
	 * Always false, unlike Bukkit, where it reflects operator status.
	 */
	default boolean isOp() {
		return false;
	}

	default boolean isOnline() {
		return Bukkit.getPlayer(getName()) != null;
	}
}
