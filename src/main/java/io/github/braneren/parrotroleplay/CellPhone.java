/*
 * Drives a chest-style phone menu with SMS, Uber and Clock buttons, where each button sets up a
 * pending state that the player's next chat line completes. Clicks are routed by inventory title
 * and clicked material. Paper opens a picker of heads for online players. A head records sender
 * and recipient in reply and in the set shared with Main.smsRecipients. The minecart puts the
 * player in uberRiders. onPlayerChat then consumes the next message, delivering it as an SMS or
 * dispatching it as a warp destination, and clears the pending state, while the clock reads the
 * player's zone from Main.gmt.
 */
package io.github.braneren.parrotroleplay;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CellPhone implements Listener {
	/**
	 * Maps recipient name to sender name; a recipient holds one pending sender, so a second sender
	 * choosing the same recipient overwrites the first.
	 */
	Map<String, String> reply = new ConcurrentHashMap<String, String>();
	/**
	 * Holds the same set object as Main.smsRecipients, so additions here are seen wherever that
	 * set is read, such as the recipient filtering in ListenerChat.
	 */
	Set<String> smsRecipients = Main.smsRecipients;
	/**
	 * Names of players who clicked Uber and whose next chat message is taken as a warp
	 * destination.
	 */
	Set<String> uberRiders = ConcurrentHashMap.newKeySet();
	
	/**
	 * One static inventory is shared by every player who opens the menu; both menus carry the same
	 * title, so a title check alone cannot tell them apart and the click handler also tests the
	 * clicked material.
	 */
	public static Inventory cellphone = Bukkit.createInventory(null, 36, "Mine Galaxy Tab 3");
	/**
	 * Rebuilt on every SMS click, so all viewers see the latest rebuild.
	 */
	public static Inventory cellphonechooseplayer = Bukkit.createInventory(null, 36, "Mine Galaxy Tab 3");

	/**
	 * Mutates the meta of the passed stack and returns that same stack, so each static button
	 * below is its own ItemStack.
	 */
	public static ItemStack createItem(final ItemStack item, final String name, final String[] lore) {
		final ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		im.setLore(Arrays.asList(lore));
		item.setItemMeta(im);
		return item;
	}
	static ItemStack smsservice = createItem(new ItemStack(Material.PAPER), ChatColor.BOLD + "SMS", new String[] { ChatColor.YELLOW + "Send a message to other players." });
	static ItemStack uber = createItem(new ItemStack(Material.MINECART), ChatColor.GREEN + "Uber", new String[] { ChatColor.YELLOW + "Go to anywhere with one tap." });
	static ItemStack clock = createItem(new ItemStack(Material.WATCH), ChatColor.YELLOW + "Clock", new String[] { ChatColor.YELLOW + "What time is it today..?" });
	/**
	 * Frame filler whose name holds only a bold code and whose lore is one empty line, so hovering
	 * shows no visible text.
	 */
	static ItemStack glass = createItem(new ItemStack(Material.STAINED_GLASS_PANE), ChatColor.BOLD+"", new String[] { "" });
	static {
		// Frames the four-row grid: the whole top row (0-8) and bottom row (27-35) plus the edge
		// slots of the middle rows (9, 17, 18, 26); buttons sit at 10, 11 and 12, leaving 13-16
		// and 19-25 empty.
		cellphone.setItem(0, glass);
		cellphone.setItem(1, glass);
		cellphone.setItem(2, glass);
		cellphone.setItem(3, glass);
		cellphone.setItem(4, glass);
		cellphone.setItem(5, glass);
		cellphone.setItem(6, glass);
		cellphone.setItem(7, glass);
		cellphone.setItem(8, glass);
		cellphone.setItem(9, glass);
		cellphone.setItem(17, glass);
		cellphone.setItem(18, glass);
		cellphone.setItem(26, glass);
		cellphone.setItem(27, glass);
		cellphone.setItem(28, glass);
		cellphone.setItem(29, glass);
		cellphone.setItem(30, glass);
		cellphone.setItem(31, glass);
		cellphone.setItem(32, glass);
		cellphone.setItem(33, glass);
		cellphone.setItem(34, glass);
		cellphone.setItem(35, glass);
		cellphone.setItem(10, smsservice);
		cellphone.setItem(11, uber);
		cellphone.setItem(12, clock);
	}

	
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The cast assumes every clicker is a Player.
		final Player player= (Player) event.getWhoClicked();
		final ItemStack clicked = event.getCurrentItem();
    	final Inventory inventory = event.getInventory();
		// clicks outside a slot carry no item
		if (clicked == null) {
			return;
		}
		// Paper appears only in the main menu, so this branch handles the SMS button.
		if (inventory.getName().equals(cellphone.getName())) {
			if (clicked.getType().equals(Material.PAPER)) {
				event.setCancelled(true);
				player.closeInventory();
				// Clearing first drops heads of players who left since the last rebuild; addItem
				// fills the first free slot, so with more than 36 players online the extras do not
				// fit.
				cellphonechooseplayer.clear();
				for (Player target : Bukkit.getOnlinePlayers()) {
					String name = target.getName();
					ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta meta = (SkullMeta) item.getItemMeta();
					meta.setDisplayName(name);
					meta.setOwner(target.getName());
					item.setItemMeta(meta);
					cellphonechooseplayer.addItem(item);
				}
				player.openInventory(cellphonechooseplayer);
			}
		}
		
		if (inventory.getName().equals(cellphonechooseplayer.getName())) {
			if (clicked.getType().equals(Material.SKULL_ITEM)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2What is your message?"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Type your message in chat."));
				// The head's display name was set to the target's name when the picker was built,
				// so it serves as the recipient key.
				reply.put(clicked.getItemMeta().getDisplayName(), player.getName());
				smsRecipients.add(clicked.getItemMeta().getDisplayName());
				event.setCancelled(true);
				player.closeInventory();
			}
		}
		
		if (inventory.getName().equals(cellphone.getName())) {
			// Cancelling keeps the frame panes from being taken out of the menu.
			if (clicked.getType().equals(Material.STAINED_GLASS_PANE)) {
				event.setCancelled(true);
			}
		}
		
		if (inventory.getName().equals(cellphone.getName())) {
			if (clicked.getType().equals(Material.MINECART)) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Where do you want to go?"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Type your destination in chat."));
				// The player stays listed until their next chat line, which onPlayerChat sends as
				// the warp target.
				uberRiders.add(player.getName());
				event.setCancelled(true);
				player.closeInventory();
			}
		}
		
		if (inventory.getName().equals(cellphone.getName())) {
			if (clicked.getType().equals(Material.WATCH)) {
				// Scans Main.gmt for this player's entry; time fields are not zero-padded, so 9
				// hours 5 minutes 3 seconds prints as 9:5:3.
				for (Map.Entry<Player, String> entry : Main.gmt.entrySet()) {
					if (entry.getKey().equals(player)) {
						TimeZone tz = TimeZone.getTimeZone(entry.getValue());
						Calendar c = Calendar.getInstance(tz);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3Local time: " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND)));
						event.setCancelled(true);
						player.closeInventory();
					}
				}
				// Cancelled and closed even when the player has no entry, in which case no time is
				// shown.
				event.setCancelled(true);
				player.closeInventory();
			}
		}
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Delivers to each recipient this sender picked.
		if (reply.containsValue(e.getPlayer().getName())) {
			for (String recipientName : smsRecipients) {
				// smsRecipients also holds recipients picked by other senders, so only entries
				// whose stored sender is this player are handled.
				if (!p.getName().equals(reply.get(recipientName))) {
					continue;
				}
				Player toSend = Bukkit.getPlayer(recipientName);
				String msg = e.getMessage();
				// Cancelling keeps the SMS out of public chat; the pending entry is dropped before
				// the offline check, so a failed send also clears it.
				e.setCancelled(true);
				reply.remove(recipientName);
				smsRecipients.remove(recipientName);
				if (toSend == null) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&lSMS not sent: &c"+recipientName+" &dis offline."));
					continue;
				}
				toSend.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&lSMS Received from: &c"+p.getName()+" &d-> &a&o"+msg));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&lSMS Sent to: &c"+toSend.getName()+" &d-> &a&o"+msg));
				toSend.playSound(toSend.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
				p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			}
		}
		// Checked independently of the SMS branch, so a player pending both uses one message for
		// both.
		if (uberRiders.contains(e.getPlayer().getName())) {
			
			String msg = e.getMessage();
			e.setCancelled(true);
			// The chat text goes straight into the warp command as typed, run as the player; the
			// arrival message is sent whatever the command's result. Commands run on the main thread.
			Bukkit.getScheduler().runTask(Main.instance, () -> Bukkit.getServer().dispatchCommand(p, "warp "+msg));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2You arrived in destination."));
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
			// Removal makes only the first message after the click count as a destination.
			uberRiders.remove(e.getPlayer().getName());
		}
	}
}
