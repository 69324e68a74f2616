// Stand-in for the Bukkit API: a command that plugin.yml names, with its usage line and completer.
package org.bukkit.command;

public class Command {
	final String name;
	public final String usage;
	public TabCompleter completer;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}
}
