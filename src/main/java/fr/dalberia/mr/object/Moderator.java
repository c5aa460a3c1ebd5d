/*
 * Puts a player into or out of moderation mode: vanish, a hotbar of staff tools, flight, and an
 * optional inventory backup. The shared moderators map on the plugin instance records who is in
 * the mode. isInModerationMode and getFromPlayer read it, and setModerationMode adds or removes
 * the entry. A Moderator must be constructed before setModerationMode(true), because the
 * constructor copies the inventory that the enable path then clears. setVanished toggles
 * visibility so that moderators still see each other, and swaps an ink-sack item in hand to show
 * the state.
 */
package fr.dalberia.mr.object;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.ModerationType;
import fr.dalberia.mr.api.ItemBuilder;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Moderator {

	private Player p;

	/**
	 * When set, each new Moderator keeps the player's armor and contents and puts them back when
	 * the mode ends. Otherwise the inventory is emptied on exit.
	 */
	public static boolean saveInventory;
	/**
	 * When set, leaving the mode kills and respawns the player before the inventory is restored.
	 */
	public static boolean kill;

	/**
	 * Hotbar slots 0 to 8 for the CUSTOM moderation type, placed in order. A null entry leaves its
	 * slot empty after the clear.
	 */
	public static ItemStack item1;
	public static ItemStack item2;
	public static ItemStack item3;
	public static ItemStack item4;
	public static ItemStack item5;
	public static ItemStack item6;
	public static ItemStack item7;
	public static ItemStack item8;
	public static ItemStack item9;

	private boolean vanished;

	/**
	 * Only filled when saveInventory was set at construction time. They are read back on exit only
	 * when saveInventory is set then.
	 */
	private ItemStack[] armor;
	private ItemStack[] inventory;

	public Moderator(Player p) {
		this.p = p;
		this.vanished = false;
		if (saveInventory) {
			armor = p.getInventory().getArmorContents();
			inventory = p.getInventory().getContents();
		}
	}

	/**
	 * True exactly when the player is a key of the shared moderators map.
	 */
	public static boolean isInModerationMode(Player p) {
		if (Main.getInstance().moderators.containsKey(p)) {
			return true;
		} else
			return false;
	}

	public static Moderator getFromPlayer(Player p) {
		return Main.getInstance().moderators.get(p);
	}

	public void setModerationMode(boolean b) {
		if (b == true) {

			p.sendMessage(Messages.messagewall);
			p.sendMessage(Messages.modactive1);
			p.sendMessage(Messages.modactive2.replace("{mod-type}", Main.getInstance().moderationtype.toString()));
			p.sendMessage(Messages.modactive3);
			p.sendMessage(Messages.modactive4.replace("{online-players}", Bukkit.getOnlinePlayers().size() + ""));
			p.sendMessage(Messages.modactive5.replace("{online-staff}", Main.getInstance().mods.size() + ""));
			p.sendMessage(Messages.messagewall);

			// The player is added to the map before setVanished, so its loop shows them to every
			// moderator, themselves included. The loop below then lets them see the moderators
			// already in the mode, whom Join hid from them.
			Main.getInstance().moderators.put(p, this);

			setVanished(true);

			for (Player pls : Main.getInstance().moderators.keySet()) {
				p.showPlayer(pls);
			}

			ItemStack randomtp = new ItemBuilder(Material.ARROW).setName("§aRandom Teleportation").toItemStack();
			ItemStack history = new ItemBuilder(Material.BOOK).setName("§aReport History").toItemStack();
			ItemStack knockback = new ItemBuilder(Material.WOOD_SWORD).setName("§aKnockback Tester")
					.addEnchant(Enchantment.KNOCKBACK, 5).toItemStack();
			ItemStack inventory = new ItemBuilder(Material.CHEST).setName("§aInventory Seeker").toItemStack();
			ItemStack cps = new ItemBuilder(Material.WATCH).setName("§aClick Tester").toItemStack();
			ItemStack freeze = new ItemBuilder(Material.PACKED_ICE).setName("§aFreeze").toItemStack();
			ItemStack ss = new ItemBuilder(Material.NAME_TAG).setName("§aPunishment").toItemStack();
			ItemStack vanishOn = new ItemBuilder(Material.INK_SACK, 1, (byte) 10).setName("§aVanish : §b ON")
					.toItemStack();
			ItemStack leave = new ItemBuilder(Material.REDSTONE).setName("§cLeave Moderation Mode").toItemStack();
			ItemStack teleportation = new ItemBuilder(Material.COMPASS).setName("§aTeleportation Tool").toItemStack();
			ItemStack xray = new ItemBuilder(Material.DIAMOND_ORE).setName("§aXray Spotter").toItemStack();
			ItemStack view = new ItemBuilder(Material.CARPET).setName("§aBetter View").toItemStack();
			ItemStack kill = new ItemBuilder(Material.STICK).setName("§aKill Wand").toItemStack();

			// Clearing the inventory and setting every armor slot to air first means slots the
			// chosen layout does not fill stay empty.
			p.getInventory().clear();
			p.getInventory().setHelmet(new ItemStack(Material.AIR));
			p.getInventory().setChestplate(new ItemStack(Material.AIR));
			p.getInventory().setLeggings(new ItemStack(Material.AIR));
			p.getInventory().setBoots(new ItemStack(Material.AIR));
			p.updateInventory();

			// PRACTICE and HCF each get a fixed nine-slot layout. The knockback sword is in both
			// and is the only item ModeratorManager lets deal hits.
			if (Main.getInstance().moderationtype == ModerationType.PRACTICE) {
				p.getInventory().setItem(0, randomtp);
				p.getInventory().setItem(1, history);
				p.getInventory().setItem(2, knockback);
				p.getInventory().setItem(3, inventory);
				p.getInventory().setItem(4, cps);
				p.getInventory().setItem(5, freeze);
				p.getInventory().setItem(6, ss);
				p.getInventory().setItem(7, vanishOn);
				p.getInventory().setItem(8, leave);
			}

			if (Main.getInstance().moderationtype == ModerationType.HCF) {
				p.getInventory().setItem(0, randomtp);
				p.getInventory().setItem(1, teleportation);
				p.getInventory().setItem(2, inventory);
				p.getInventory().setItem(3, xray);
				p.getInventory().setItem(4, view);
				p.getInventory().setItem(5, kill);
				p.getInventory().setItem(6, freeze);
				p.getInventory().setItem(7, knockback);
				p.getInventory().setItem(8, vanishOn);
			}

			// CUSTOM places item1 to item9 in order. Any other type leaves the hotbar empty.
			if (Main.getInstance().moderationtype == ModerationType.CUSTOM) {
				p.getInventory().setItem(0, item1);
				p.getInventory().setItem(1, item2);
				p.getInventory().setItem(2, item3);
				p.getInventory().setItem(3, item4);
				p.getInventory().setItem(4, item5);
				p.getInventory().setItem(5, item6);
				p.getInventory().setItem(6, item7);
				p.getInventory().setItem(7, item8);
				p.getInventory().setItem(8, item9);
			}

			p.updateInventory();

			// Flight is granted so the moderator can move freely while vanished.
			p.setAllowFlight(true);
			p.setFlying(true);
			return;
		} else if (b == false) {
			setVanished(false);
			
			// Killing and respawning right away sends the player to the spawn point. Both come before
			// the restore below, so neither the death nor the dye swap in setVanished touches the
			// restored items.
			if (kill) {
				p.setHealth(0);
				p.spigot().respawn();
			}

			// Without saveInventory there is nothing to give back, so the tool items are just
			// removed.
			if (saveInventory) {
				p.getInventory().setArmorContents(armor);
				p.getInventory().setContents(inventory);
				p.updateInventory();
			} else {
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				p.updateInventory();
			}

			p.sendMessage(Messages.messagewall);
			p.sendMessage(Messages.moddisable);
			p.sendMessage(Messages.messagewall);

			// The player is removed before the loop, so they hide every remaining moderator but
			// not themselves. Everyone else already sees them again through setVanished(false).
			Main.getInstance().moderators.remove(p);

			for (Player pls : Main.getInstance().moderators.keySet()) {
				p.hidePlayer(pls);
			}

			// Creative players keep flight, because their game mode grants it anyway.
			if (p.getGameMode() != GameMode.CREATIVE) {
				p.setAllowFlight(false);
				p.setFlying(false);
			}
			return;
		}
	}

	/**
	 * Builds fresh items on every call and matches the key ignoring case: randomtp, view, hreport,
	 * kb, inv, cps, freeze, ss, vanish, leave, xray, tptool or kill. Any other key returns null,
	 * and a null key throws NullPointerException.
	 */
	public static ItemStack getItemFromName(String items) {

		ItemStack randomtp = new ItemBuilder(Material.ARROW).setName("§aRandom Teleportation").toItemStack();
		ItemStack history = new ItemBuilder(Material.BOOK).setName("§aReport History").toItemStack();
		ItemStack knockback = new ItemBuilder(Material.WOOD_SWORD).setName("§aKnockback Tester")
				.addEnchant(Enchantment.KNOCKBACK, 5).toItemStack();
		ItemStack inventory = new ItemBuilder(Material.CHEST).setName("§aInventory Seeker").toItemStack();
		ItemStack cps = new ItemBuilder(Material.WATCH).setName("§aClick Tester").toItemStack();
		ItemStack freeze = new ItemBuilder(Material.PACKED_ICE).setName("§aFreeze").toItemStack();
		ItemStack ss = new ItemBuilder(Material.NAME_TAG).setName("§aPunishment").toItemStack();
		ItemStack vanishOn = new ItemBuilder(Material.INK_SACK, 1, (byte) 10).setName("§aVanish : §b ON")
				.toItemStack();
		ItemStack leave = new ItemBuilder(Material.REDSTONE).setName("§cLeave Moderation Mode").toItemStack();
		ItemStack teleportation = new ItemBuilder(Material.COMPASS).setName("§aTeleportation Tool").toItemStack();
		ItemStack xray = new ItemBuilder(Material.DIAMOND_ORE).setName("§aXray Spotter").toItemStack();
		ItemStack view = new ItemBuilder(Material.CARPET).setName("§aBetter View").toItemStack();
		ItemStack kill = new ItemBuilder(Material.STICK).setName("§aKill Wand").toItemStack();

		if (items.equalsIgnoreCase("randomtp")) {
			return randomtp;
		} else if (items.equalsIgnoreCase("view")) {
			return view;
		} else if (items.equalsIgnoreCase("hreport")) {
			return history;
		} else if (items.equalsIgnoreCase("kb")) {
			return knockback;
		} else if (items.equalsIgnoreCase("inv")) {
			return inventory;
		} else if (items.equalsIgnoreCase("cps")) {
			return cps;
		} else if (items.equalsIgnoreCase("freeze")) {
			return freeze;
		} else if (items.equalsIgnoreCase("ss")) {
			return ss;
		} else if (items.equalsIgnoreCase("vanish")) {
			return vanishOn;
		} else if (items.equalsIgnoreCase("leave")) {
			return leave;
		} else if (items.equalsIgnoreCase("xray")) {
			return xray;
		} else if (items.equalsIgnoreCase("tptool")) {
			return teleportation;
		} else if (items.equalsIgnoreCase("kill")) {
			return kill;
		} else if (items.equalsIgnoreCase("kill")) {
			return new ItemStack(Material.AIR);
		} else {
			return null;
		}
	}

	public boolean isVanished() {
		return vanished;
	}

	/**
	 * Only the item in hand is swapped, and only if it is an ink sack. Toggling with the vanish
	 * tool in hand updates its look, while a vanish item in another slot keeps its old dye.
	 */
	public void setVanished(boolean vanished) {
		this.vanished = vanished;
		boolean vanishitem;

		if (p.getItemInHand().getType() == Material.INK_SACK) {
			vanishitem = true;
		} else {
			vanishitem = false;
		}

		ItemStack vanishOff = new ItemBuilder(Material.INK_SACK, 1, (byte) 1).setName("§aVanish : §c OFF").toItemStack();
		ItemStack vanishOn = new ItemBuilder(Material.INK_SACK, 1, (byte) 10).setName("§aVanish : §b ON")
				.toItemStack();

		if (vanished) {

			// Hides the player from everyone, then shows them again to each moderator. The order
			// matters because the first loop also hides them from moderators.
			for (Player pls : Bukkit.getOnlinePlayers()) {
				pls.hidePlayer(p);
			}

			for (Player pls : Main.getInstance().moderators.keySet()) {
				pls.showPlayer(p);
			}

			if (vanishitem) {
				p.getInventory().setItemInHand(vanishOn);
				p.updateInventory();
			}
			return;
		} else {
			// Unvanishing shows the player to all online players, moderators included.
			for (Player pls : Bukkit.getOnlinePlayers()) {
				pls.showPlayer(p);
			}

			if (vanishitem) {
				p.getInventory().setItemInHand(vanishOff);
				p.updateInventory();
			}
			return;
		}

	}

}
