// Stand-in for the Bukkit server, and its start: loads the plug-in that plugin.yml names, enables
// it, then takes one player action a line from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Map<String, Command> commands = new HashMap<String, Command>();
	final Map<String, World> worlds = new HashMap<String, World>();
	final PluginManager pluginManager = new PluginManager();
	JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Only the commands in plugin.yml exist, each sent to the one plug-in, and the usage goes out
	 * as written, without Bukkit's <command> substitution.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		Command cmd = commands.get(words[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command: " + line);
			return false;
		}
		if (!plugin.onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(cmd.usage);
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> entry : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			server.commands.put(entry.getKey(), new Command(entry.getKey(), (String) entry.getValue().get("usage")));
		}
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			if (words.length < 2) {
				continue;
			}
			Player player = server.players.get(words[0]);
			if (player == null) {
				server.players.put(words[0], player = new Player(words[0]));
			}
			String action = words[1];
			if (action.equals("quit")) {
				server.players.remove(words[0]);
			} else if (action.matches("at \\S+ \\S+ \\S+( \\S+)?")) {
				String[] xyz = action.split(" ");
				World world = xyz.length > 4 ? server.worlds.computeIfAbsent(xyz[4], name -> new World()) : player.getWorld();
				player.location = new Location(world, Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]), Double.parseDouble(xyz[3]));
			} else if (action.startsWith("/")) {
				server.dispatchCommand(player, action.substring(1));
			} else if (action.startsWith("tab /")) {
				String[] typed = action.substring(5).split(" ", -1);
				Command cmd = server.commands.get(typed[0]);
				if (cmd != null && cmd.completer != null) {
					player.sendMessage("tab: " + cmd.completer.onTabComplete(player, cmd, typed[0], Arrays.copyOfRange(typed, 1, typed.length)));
				}
			} else if (action.matches("click \\d+")) {
				Inventory inventory = player.open;
				int slot = Integer.parseInt(action.substring(6));
				if (inventory != null && slot < inventory.getSize()) {
					ItemStack item = inventory.getItem(slot);
					InventoryClickEvent event = new InventoryClickEvent(player, inventory, item);
					server.pluginManager.callEvent(event);
					if (!event.isCancelled() && item != null) {
						inventory.setItem(slot, null);
						player.sendMessage("takes " + item.getType());
					}
				}
			} else {
				// Bukkit fires this event off the main thread; here it runs synchronously, and the
				// recipients start as every player in join order.
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, action, new LinkedHashSet<Player>(server.players.values()));
				server.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					for (Player recipient : event.getRecipients()) {
						recipient.sendMessage("<" + player.getName() + "> " + action);
					}
				}
			}
		}
	}
}
