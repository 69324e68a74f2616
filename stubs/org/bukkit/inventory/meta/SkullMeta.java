// Stand-in for the Bukkit API: a head's owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
