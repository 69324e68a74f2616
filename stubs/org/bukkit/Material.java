// Stand-in for the Bukkit API: the item types that the plug-in uses.
package org.bukkit;

public enum Material {
	PAPER, MINECART, WATCH, STAINED_GLASS_PANE, SKULL_ITEM
}
