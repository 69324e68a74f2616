/*
 * Replaces public chat for speakers listed in Main.rplist with proximity chat. Each listed player
 * online in the speaker's world is checked by squared distance. Inside sq they get the full line,
 * capitalized and optionally punctuated, or a gray out-of-character line. Between sq and sqm they
 * get a name of question marks and text partly masked with dots, and the event is cancelled.
 * Afterwards, online players (for role-play speakers) and pending SMS recipients are dropped from
 * the normal recipients before mention alerts go out.
 */
package io.github.braneren.parrotroleplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ListenerChat implements Listener {
	/**
	 * Computed once when the class loads, so Main.instance and its cdis must be set before then.
	 * With cdis 10, sq is 100 and sqm is 100 + 1000 + 10 = 1110, so full text reaches about 10
	 * blocks and masked text about 33.
	 */
	public static int sq = Main.instance.cdis * Main.instance.cdis;
	public static int sqm = (sq + (10 * sq) + 10);
	Integer lgt = 0;
	public static ArrayList<UUID> reachDist = new ArrayList<>();

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Only players in rplist get proximity chat; listed players offline or in another world are skipped.
		if (Main.rplist.contains(p.getName())){
			for (String name : Main.rplist) {
			if (Bukkit.getPlayer(name) == null || Bukkit.getPlayer(name).getWorld() != p.getWorld()) {
				continue;
			}
			// A squared distance exactly equal to sq matches neither this branch nor the masked
			// one.
			if (Bukkit.getPlayer(name).getLocation().distanceSquared(p.getLocation()) < sq) {
				if (!e.getMessage().toLowerCase().contains("(ooc)")) {
					Player player = Bukkit.getPlayer(name);
					boolean capitalize = true;
					StringBuilder sb = new StringBuilder(e.getMessage());
			        // Uppercases the first non-space character of the message and the first one
			        // after each period, so "hi. ok" becomes "Hi. Ok".
			        for (int pos = 0; pos < sb.length(); pos++) {
			            if (sb.charAt(pos) == '.') {
			                capitalize = true;
			            } else if (capitalize && !Character.isWhitespace(sb.charAt(pos))) {
			                sb.setCharAt(pos, Character.toUpperCase(sb.charAt(pos)));
			                capitalize = false;
			            }
			        }
					// Only the config string "true" enables the capitalized and punctuated form;
					// otherwise the raw message is shown.
					if (Main.instance.getConfig().getString("auto-spell-fix").equals("true")) {
						// A message ending in "?", "!" or "." is shown as it is; any other ending
						// gets a period appended.
						if (e.getMessage().endsWith("?") || e.getMessage().endsWith("!") || e.getMessage().endsWith(".")) {
							player.sendMessage(ChatColor.BLUE + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("user." + e.getPlayer()).trim()) + ChatColor.WHITE + ": " + sb.toString());
						}else if (e.getMessage().endsWith("?") && e.getMessage().endsWith("!")) {} else {
							player.sendMessage(ChatColor.BLUE + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("user." + e.getPlayer()).trim()) + ChatColor.WHITE + ": " + sb.toString() + ".");
						}
					} else {
						player.sendMessage(ChatColor.BLUE + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("user." + e.getPlayer()).trim()) + ChatColor.WHITE + ": " + e.getMessage());
					}
					e.setCancelled(true);
					e.getRecipients().remove(p);
				} else {
					Player player = Bukkit.getPlayer(name);
					// The (ooc) tag is matched in any case and shown as (OOC), and the speaker's
					// configured name is not added.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l"+e.getMessage()).replaceAll("(?i)\\(ooc\\)", "(OOC)"));
					player.playSound(player.getLocation(), Sound.ENTITY_EGG_THROW , 10, 10);
					e.setCancelled(true);
					e.getRecipients().remove(p);
				}
			} else if (Bukkit.getPlayer(name).getLocation().distanceSquared(p.getLocation()) < sqm && Bukkit.getPlayer(name).getLocation().distanceSquared(p.getLocation()) > sq) {
				Player player = Bukkit.getPlayer(name);
				// Replaces length minus 5 random positions with dots, e.g. 5 of a 10-character
				// message; only messages longer than 6 characters show this result.
				String messages = mask(e.getMessage(), e.getMessage().length()-5);
				if (e.getMessage().length()>6) {
					// Each character of the configured name becomes ?, so "Bob" is shown as "???".
					player.sendMessage(ChatColor.BLUE + Main.instance.getConfig().getString("user." + e.getPlayer()).trim().replaceAll("(?s).", "?") + ChatColor.WHITE + ": " + messages);
				} else if (e.getMessage().length()<=6) {
					player.sendMessage(ChatColor.BLUE + Main.instance.getConfig().getString("user." + e.getPlayer()).trim().replaceAll("(?s).", "?") + ChatColor.WHITE + ": ......");
				}
				e.setCancelled(true);
				e.getRecipients().remove(p);
			}
			}
		}
		// Role-play speakers never reach ordinary chat, even with no listed player in range.
		if (Main.rplist.contains(p.getName())){
			for (Player pl : Bukkit.getOnlinePlayers()) {
				e.getRecipients().remove(pl);
			}
		}
		// Players chosen as SMS recipients stop receiving public chat until the SMS is delivered.
		for (String name : Main.smsRecipients) {
			e.getRecipients().remove(Bukkit.getPlayer(name));
		}
		// only the first mentioned recipient is notified
		for (Player pe : e.getRecipients()) {
			// Matching is a lowercase substring test, so a player named Al is also flagged by
			// "also".
			if (e.getMessage().toLowerCase().contains(pe.getName().toLowerCase())) {
				pe.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&l"+e.getPlayer().getName()+"&6&l has just mentioned you!"));
				pe.playSound(pe.getLocation(), Sound.BLOCK_NOTE_PLING , 10, 10);
				return;
			}
		}
	}
			      
			    /**
			     * Shuffles the list of indices and dots the first charsToMask of them, so no
			     * position is masked twice; a count of zero or less masks nothing.
			     */
			    private static String mask(String s, int charsToMask){
			        List<Integer> ints = new ArrayList<>(s.length());
			        for(int i = 0; i < s.length(); i++){
			            ints.add(i, i);
			        }
			        Collections.shuffle(ints);

			        StringBuilder sb = new StringBuilder(s);
			        for(int i = 0; i < charsToMask; i++){
			            sb.setCharAt(ints.get(i), '.');
			        }
			        return sb.toString();
			    }
}
