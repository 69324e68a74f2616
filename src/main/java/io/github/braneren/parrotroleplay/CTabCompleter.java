package io.github.braneren.parrotroleplay;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Completion for rpshout builds a list of suggestions, but the method always returns null, so
 * Bukkit falls back to its default completion.
 */
public class CTabCompleter implements TabCompleter {
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
	    if (cmd.getName().equalsIgnoreCase("rpshout")) {
	        if (sender instanceof Player) {
	            Player player = (Player) sender;
	        }
	        List<String> newList = new ArrayList<String>();
	        newList.add("shouts");
	        newList.add("yells");
	        newList.add("screams");
	    }
	    return null;
	}
}
