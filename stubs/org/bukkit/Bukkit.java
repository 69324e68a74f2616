// Stand-in for the Bukkit API: static access to the one running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Exact names only here; Bukkit also accepts a case-insensitive name prefix.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static BukkitScheduler getScheduler() {
		return new BukkitScheduler();
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
