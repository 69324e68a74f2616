// Stand-in for the Bukkit API: an online player; what they receive is printed as "[name] ...".
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import net.md_5.bungee.api.ChatColor;

public class Player implements CommandSender {
	final String name;
	public Location location = new Location(null, 0, 0, 0);
	public Inventory open;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Prints to standard output with colours stripped, instead of messaging a client.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/**
	 * Ignores location, volume and pitch and only prints the sound's name.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound " + sound);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		StringBuilder slots = new StringBuilder("opens " + inventory.getName() + ":");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				slots.append(" | " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
			}
		}
		sendMessage(slots.toString());
	}

	public void closeInventory() {
		if (open != null) {
			sendMessage("closes " + open.getName());
		}
		open = null;
	}
}
