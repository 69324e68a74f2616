// Stand-in for the Bukkit API: items by slot, and the title as the inventory's name.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	final ItemStack[] items;
	final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/**
	 * Extras past a full inventory vanish; Bukkit returns them.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot >= 0) {
				items[slot] = item;
			}
		}
	}
}
