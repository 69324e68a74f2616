// Stand-in for the Bukkit API: a world; null stands for the main one.
package org.bukkit;

public class World {
}
