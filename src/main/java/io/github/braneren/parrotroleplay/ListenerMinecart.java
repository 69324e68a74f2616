/*
 * Declares a listener with no event handlers, so registering it reacts to nothing.
 */
package io.github.braneren.parrotroleplay;

import org.bukkit.event.Listener;

public class ListenerMinecart implements Listener {
}
