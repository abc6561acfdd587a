// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private static final ConfigurationProvider YAML = ConfigurationProvider.getProvider(YamlConfiguration.class);
	private final File file = new File("plugins/" + YAML.load(getClass().getResourceAsStream("/plugin.yml")).getString("name"), "config.yml");
	private Configuration config;

	{
		// Loads the config on construction; Bukkit loads it on the first getConfig call.
		reloadConfig();
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Configuration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = YAML.load(getClass().getResourceAsStream("/config.yml"));
		try {
			config = YAML.load(file, config);
		} catch (IOException e) {
			// no file yet
		}
	}

	public void saveDefaultConfig() {
		file.getParentFile().mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			// there already
		}
	}
}
