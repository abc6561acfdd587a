/*
 * Bukkit plugin that wipes chat by sending each player 201 blank lines, either on a repeating
 * timer or on command, and can block all player chat through a config flag. onEnable registers the
 * chat listener and schedules the timer, and onCommand dispatches the autoclearchat/acc
 * subcommands. Every action reads its messages and prefix from the config at call time, so a
 * reload takes effect without restarting.
 */
package allalin.autoclearchat;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener {
	
	public int interval;

	public void onEnable(){
		// Read once here, so a later config reload does not change the timer period.
		interval = this.getConfig().getInt("AutoClearChat.Interval");
		Bukkit.getPluginManager().registerEvents(this, this);
		saveDefaultConfig();
		// Periodically clears every player's chat; the interval is configured in seconds
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable() {
			
			@Override
			public void run() {
				// The trailing "&f " resets the colour to white after the prefix and adds a space
				// before the message text.
				String pf = cl(getConfig().getString("Prefix") + "&f ");	
				if (getConfig().getBoolean("AutoClearChat.ClearChat")) {
					for(Player p : Bukkit.getOnlinePlayers()) {
						// Runs for i = 0 through 200 inclusive, which is 201 blank lines, enough
						// to push older lines out of the visible chat.
						for(int i = 0; i<= 200; i++) {
							p.sendMessage(" ");
						}
						// The timer has no sending player, so {player} is filled with "CONSOLE".
						p.sendMessage(cl(pf + getConfig().getString("Messages.ClearAll.PlayerReceive")).replace("{player}", "CONSOLE"));
					}
				}
				// Re-reading the config on each run lets later edits to messages and the ClearChat
				// flag apply to the next run.
				reloadConfig();
			}
		}, 20L*interval, 20L*interval);
	}

	/**
	 * Turns '&' colour codes such as "&a" into Minecraft section-sign formatting codes.
	 */
	public static String cl(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	@EventHandler
	public void Chat(PlayerChatEvent e) {
		if (!getConfig().getBoolean("Chat.Disable")) {
			// Re-applies the current cancellation state, so another plugin's decision is left
			// unchanged when chat is enabled.
			e.setCancelled(e.isCancelled());
		} else {
			e.setCancelled(true);
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String pf = cl(getConfig().getString("Prefix") + "&f ");
		if (cmd.getName().equalsIgnoreCase("autoclearchat") || cmd.getName().equalsIgnoreCase("acc")) {
			// Permission checks below pass if the user has the specific node or "acc.*", or if the
			// sender is op.
			PermissionUser pu = PermissionsEx.getUser(sender.getName());
			List<String> helpLines = getConfig().getStringList("Messages.Help");
			if (args.length == 0) {
				if (pu.has("acc.help") || sender.isOp() || pu.has("acc.*")) {
					for(String help : helpLines) {
						sender.sendMessage(cl(help));
					}
				} else {
					sender.sendMessage(cl(pf + getConfig().getString("Messages.NoPermissions")));
				}
			}
			// These checks are separate ifs, but each compares args[0] to a different word, so at
			// most one subcommand branch runs.
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("clearfor")) {
					if (args.length == 1) {
						sender.sendMessage(cl(pf + getConfig().getString("Messages.ClearFor.NotEntered")));
						return true;
					} else if (args.length == 2) {
						if (pu.has("acc.clearfor") || sender.isOp() || pu.has("acc.*")) {
							// The offline-player lookup tells whether the name is online before
							// getPlayer is dereferenced.
							if (Bukkit.getOfflinePlayer(args[1]).isOnline()) {
								for(int i = 0; i <= 200; i++) {
									Bukkit.getPlayer(args[1]).sendMessage(" ");
								}
								sender.sendMessage(cl(pf + getConfig().getString("Messages.ClearFor.Clean")).replace("{player}", args[1]));
								Bukkit.getPlayer(args[1]).sendMessage(cl(pf + getConfig().getString("Messages.ClearFor.PlayerReceive")).replace("{player}", sender.getName()));

							} else {
								sender.sendMessage(cl(pf + getConfig().getString("Messages.ClearFor.NotOnline")).replace("{player}", args[1]));
							}
						} else {
							sender.sendMessage(cl(pf +  getConfig().getString("Messages.NoPermissions")));
						}
					}
				}
				if (args[0].equalsIgnoreCase("clear")) {
					if (pu.has("acc.clear") || sender.isOp() || pu.has("acc.*")) {
						if (sender instanceof Player) {
							for(int i = 0; i <= 200; i++) {
								sender.sendMessage(" ");
							}
							sender.sendMessage(cl(pf + getConfig().getString("Messages.Clear.Clean")));
						} else {
							sender.sendMessage(cl(pf + getConfig().getString("Messages.Clear.NotPlayer")));
						}
					} else {
						sender.sendMessage(cl(pf +  getConfig().getString("Messages.NoPermissions")));
					}		
				}
				if (args[0].equalsIgnoreCase("help")) {
					if (pu.has("acc.help") || sender.isOp() || pu.has("acc.*")) {
						for(String help : helpLines) {
							sender.sendMessage(cl(help));
						}
					} else {
						sender.sendMessage(cl(pf + getConfig().getString("Messages.NoPermissions")));
					}	
				}				
				if (args[0].equalsIgnoreCase("reload")) {
					if (pu.has("acc.reload") || sender.isOp() || pu.has("acc.*")) {
						this.reloadConfig();
						sender.sendMessage(cl(pf + getConfig().getString("Messages.Reload")));
					} else {
						sender.sendMessage(cl(pf + getConfig().getString("Messages.NoPermissions")));
					}
				}
				if (args[0].equalsIgnoreCase("clearall")) {
					if (pu.has("acc.clearall") || sender.isOp() || pu.has("acc.*")) {
						for(Player p : Bukkit.getOnlinePlayers()) {
							for(int i = 0; i<= 200; i++) {
								p.sendMessage(" ");
							}
							// Sent inside the loop, so the sender receives one confirmation per
							// online player.
							sender.sendMessage(cl(pf + getConfig().getString("Messages.ClearAll.Clean")));
							p.sendMessage(cl(pf + getConfig().getString("Messages.ClearAll.PlayerReceive")).replace("{player}", sender.getName()));
						}
						return false;
					} else {
						sender.sendMessage(cl(pf + getConfig().getString("Messages.NoPermissions")));
					}
				}	
			} 
		} 
		return false;
	}
}
