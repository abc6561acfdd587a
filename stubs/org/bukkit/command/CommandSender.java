// Stand-in for Bukkit's CommandSender: the console unless a Player.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	default boolean isOp() {
		return true;
	}

	default void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}
}
