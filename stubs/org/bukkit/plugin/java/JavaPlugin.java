// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	/**
	 * Reads only the bundled config.yml, whereas Bukkit reads the data-folder copy first.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		}
		return config;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
