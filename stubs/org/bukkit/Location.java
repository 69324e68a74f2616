// Stand-in for the Bukkit API: a place in the one world.
package org.bukkit;

public class Location {
	final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distanceSquared(Location o) {
		return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
	}
}
