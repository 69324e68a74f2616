/*
 * Plug-in entry point: onEnable reads chat-distance, registers the chat, phone and minecart
 * listeners and the shout completer, and onCommand serves /rp, /rpshout, /cellphone and /gmt. /rp
 * with words adds the sender to rplist and saves the words as their name in the configuration,
 * while /rp alone only removes them from rplist. /rpshout reads that name back under the same key
 * and sends the shout to nearby players in the same world.
 */
package io.github.braneren.parrotroleplay;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main instance;
	public static List<String> rplist = new CopyOnWriteArrayList<String>();
	public static Set<String> smsRecipients = ConcurrentHashMap.newKeySet();
	public static Map<Player, String> gmt = new HashMap<Player, String>();
	public int cdis;

	@Override
	public void onEnable() {
		instance = this;
		// A missing chat-distance key gives 0.
		cdis = getConfig().getInt("chat-distance");
		getServer().getPluginManager().registerEvents(new ListenerChat(), this);
		getServer().getPluginManager().registerEvents(new CellPhone(), this);
		getServer().getPluginManager().registerEvents(new ListenerMinecart(), this);
		getCommand("rpshout").setTabCompleter(new CTabCompleter());
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("rp")) {
			if (args.length == 0) {
				rplist.remove(player.getName());
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2You left roleplay chat."));
				return true;
			}
			String name = String.join(" ", args);
			if (!rplist.contains(player.getName())) {
				rplist.add(player.getName());
			}
			// The name is stored as typed; colour codes are translated only when /rpshout reads it
			// back.
			getConfig().set("user." + player, name);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2You are now roleplaying as &r" + name));
		}
		if (cmd.getName().equalsIgnoreCase("rpshout")) {
			// A verb and at least one word are needed, so /rpshout yells Over here! sends "yells:
			// Over here!"; returning false shows the usage line.
			if (args.length < 2) {
				return false;
			}
			String name = getConfig().getString("user." + player);
			// Without an /rp name the account name is used, uncoloured.
			name = name == null ? player.getName() : ChatColor.translateAlternateColorCodes('&', name.trim());
			String msg = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
			for (Player target : Bukkit.getOnlinePlayers()) {
				// The world is compared first because distanceSquared throws across worlds.
				if (target.getWorld() == player.getWorld() && target.getLocation().distanceSquared(player.getLocation()) < ListenerChat.sqm) {
					target.sendMessage(ChatColor.BLUE + name + ChatColor.WHITE + " " + args[0] + ": " + msg);
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("cellphone")) {
			player.openInventory(CellPhone.cellphone);
		}
		if (cmd.getName().equalsIgnoreCase("gmt")) {
			if (args.length == 0) {
				return false;
			}
			gmt.put(player, args[0]);
		}
		return true;
	}
}
