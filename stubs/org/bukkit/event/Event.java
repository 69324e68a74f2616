// Stand-in for the Bukkit API: an event; the two that the plug-in handles can be cancelled.
package org.bukkit.event;

public abstract class Event {
	boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
