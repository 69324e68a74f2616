// Stand-in for the Bukkit API: a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	final Player who;
	final Inventory inventory;
	final ItemStack item;

	public InventoryClickEvent(Player who, Inventory inventory, ItemStack item) {
		this.who = who;
		this.inventory = inventory;
		this.item = item;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return item;
	}
}
