// Stand-in for the Bukkit API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_EGG_THROW, BLOCK_NOTE_PLING
}
