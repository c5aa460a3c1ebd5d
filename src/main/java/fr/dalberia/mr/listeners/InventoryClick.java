/*
 * Handles clicks in the plug-in's chest menus and in moderators' inventories. A click by a player
 * in moderation mode is cancelled before anything else. The Chat Manager title then runs its four
 * buttons. Titles made of a color, the target's name, " §7" and a menu word drive the Punishment
 * flow: a first click opens a Cheat or Other list, and a second has the console tempban the target
 * with the matching Ban entry. The target's name passes from menu to menu only inside the title.
 */
package fr.dalberia.mr.listeners;

import fr.dalberia.mr.api.ItemBuilder;
import fr.dalberia.mr.object.Moderator;
import fr.dalberia.mr.utils.Ban;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The Punishment and Chat Manager menus, told apart by their titles since they have no holder,
 * and the locked inventory of moderation mode.
 */
public class InventoryClick implements Listener {

	/**
	 * The order here is the slot order in the Cheat list, and each name must match a case in
	 * getBan or its click does nothing.
	 */
	private static final String[] CHEATS = { "AntiKB", "Fly", "SpeedHack", "Reach", "Aimbot", "Regedit", "Regen", "Timer",
			"AutoPot", "BowAimbot", "AutoArmor", "KillAura" };
	private static final String[] OTHERS = { "SS Refusal", "Ban Evading" };

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		final String title = e.getInventory().getTitle();
		final ItemStack item = e.getCurrentItem();

		// Moderators keep their tools in place, and another player's inventory is read-only to them.
		if (Moderator.isInModerationMode(p)) {
			e.setCancelled(true);
		}

		if (title.equals("§7Chat Manager")) {
			e.setCancelled(true);
			if (item == null || !item.hasItemMeta()) {
				return;
			}
			final String name = item.getItemMeta().getDisplayName();
			if (name.equals("§cClear §7Chat")) {
				for (Player pls : Bukkit.getOnlinePlayers()) {
					// Each online player gets 100 blank lines, which push older chat off the
					// screen.
					for (int i = 0; i != 100; i++) {
						pls.sendMessage(" ");
					}
				}
			} else if (name.equals("§cSlow §7Chat")) {
				p.performCommand("slowchat");
			} else if (name.equals("§cLock §7Chat")) {
				p.performCommand("lockchat");
			} else if (name.equals("§cClose")) {
				p.closeInventory();
			}
			return;
		}

		// "§c<name> §7Punishment", "§c<name> §7Cheat" and "§c<name> §7Other"
		if (!title.startsWith("§c") || !title.contains(" §7")) {
			return;
		}
		// For "§cBob §7Cheat" the target is "Bob", taken after the two-character prefix, and the
		// menu is "Cheat", taken three characters past the start of " §7".
		final String target = title.substring(2, title.indexOf(" §7"));
		final String menu = title.substring(title.indexOf(" §7") + 3);
		// Other titles of this shape keep their normal click behaviour, since they are not
		// cancelled.
		if (!menu.equals("Punishment") && !menu.equals("Cheat") && !menu.equals("Other")) {
			return;
		}
		e.setCancelled(true);
		if (item == null || !item.hasItemMeta()) {
			return;
		}
		final String name = item.getItemMeta().getDisplayName().substring(2);

		if (menu.equals("Punishment")) {
			// Any item other than Cheat, such as Other, opens the two-entry list; 18 slots hold
			// either list.
			final String[] bans = name.equals("Cheat") ? CHEATS : OTHERS;
			final Inventory inv = Bukkit.createInventory(null, 18, "§c" + target + " §7" + name);
			for (String ban : bans) {
				inv.addItem(new ItemBuilder(Material.PAPER).setName("§c" + ban).toItemStack());
			}
			p.openInventory(inv);
			return;
		}

		final String ban = getBan(name);
		if (ban != null) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tempban " + target + " " + ban);
			p.closeInventory();
		}
	}

	/**
	 * The "<time> <reason>" entry of a menu item's name, e.g. "Fly" -> "30d Fly".
	 */
	private static String getBan(String name) {
		switch (name) {
		case "AntiKB": return Ban.antikb;
		case "Fly": return Ban.fly;
		case "SpeedHack": return Ban.speedhack;
		case "Reach": return Ban.reach;
		case "Aimbot": return Ban.aimbot;
		case "Regedit": return Ban.regedit;
		case "Regen": return Ban.regen;
		case "Timer": return Ban.time;
		case "AutoPot": return Ban.autopot;
		case "BowAimbot": return Ban.bowaimbot;
		case "AutoArmor": return Ban.autoarmor;
		case "KillAura": return Ban.killaura;
		case "SS Refusal": return Ban.ssrefusal;
		case "Ban Evading": return Ban.banevading;
		default: return null;
		}
	}
}
