// Stand-in for the Minecraft server and its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Map<String, Player> players;
	private static List<Listener> listeners;
	private static Timer timer;

	public static Iterable<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * Returns a plain Player for any name, where Bukkit gives an OfflinePlayer.
	 */
	public static Player getOfflinePlayer(String name) {
		return () -> name;
	}

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public static Bukkit getScheduler() {
		return new Bukkit();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Ignores the plugin and returns no task id, unlike Bukkit; ticks become 50 ms timer steps run
	 * under the class lock, not on the server thread.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		timer.schedule(new TimerTask() {
			public void run() {
				synchronized (Bukkit.class) {
					task.run();
				}
			}
		}, delay * 50, period * 50);
	}

	public static void main(String[] names) throws Exception {
		players = new LinkedHashMap<>();
		listeners = new ArrayList<>();
		timer = new Timer(true);
		for (String name : names) {
			players.put(name, () -> name);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(new Yaml().<Map<?, ?>>load(Bukkit.class.getResourceAsStream("/plugin.yml")).get("main").toString()).newInstance();
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNext();) {
			String name = in.next(), text = in.nextLine().trim();
			synchronized (Bukkit.class) {
				Player player = players.get(name);
				if (text.startsWith("/")) {
					String[] words = text.substring(1).split(" ");
					plugin.onCommand(player != null ? player : () -> "CONSOLE", new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
				} else if (player != null) {
					PlayerChatEvent event = new PlayerChatEvent();
					for (Listener listener : listeners) {
						for (Method method : listener.getClass().getMethods()) {
							if (method.isAnnotationPresent(EventHandler.class)) {
								method.invoke(listener, event);
							}
						}
					}
					if (!event.isCancelled()) {
						for (Player p : getOnlinePlayers()) {
							p.sendMessage("<" + name + "> " + text);
						}
					}
				}
			}
		}
		timer.cancel();
	}
}
