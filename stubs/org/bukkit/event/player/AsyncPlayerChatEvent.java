// Stand-in for the Bukkit API: a chat line and the players who will receive it.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Bukkit usually fires this off the main thread.
 */
public class AsyncPlayerChatEvent extends Event {
	final Player player;
	final String message;
	final Set<Player> recipients;

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		this.player = player;
		this.message = message;
		this.recipients = recipients;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}
}
