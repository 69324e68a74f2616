// Stand-in for the Bukkit API: a place in a world.
package org.bukkit;

public class Location {
	final World world;
	final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double distanceSquared(Location o) {
		// Unlike Bukkit, two null worlds pass this check.
		if (world != o.world) {
			throw new IllegalArgumentException("Cannot measure distance between worlds");
		}
		return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
	}
}
