/*
 * Offers shouts, yells and screams as completions for the rpshout command at every argument
 * position, unfiltered by what was typed, and returns null for other commands, which Bukkit treats
 * as its default completion.
 */
package io.github.braneren.parrotroleplay;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CTabCompleter implements TabCompleter {
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
	    if (cmd.getName().equalsIgnoreCase("rpshout")) {
	        List<String> newList = new ArrayList<String>();
	        newList.add("shouts");
	        newList.add("yells");
	        newList.add("screams");
	        return newList;
	    }
	    return null;
	}
}
