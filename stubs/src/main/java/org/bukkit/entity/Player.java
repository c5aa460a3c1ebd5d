// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player typed in on the console: permissions, place, health, flight, inventory and who it sees. */
public class Player implements CommandSender, Entity {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final Set<Player> hidden = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private double health = 20;
	private int food = 20;
	private boolean allowFlight, flying;
	private Inventory open;
	private int teleports;

	public Player(String name, boolean op, Set<String> permissions, Location spawn) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.location = spawn.clone();
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void sendMessage(String message) {
		for (String line : message.split("\n", -1)) {
			Bukkit.getServer().print("[" + name + "] " + line);
		}
	}

	public boolean hasPermission(String permission) {
		// Ops get every node and others only the listed ones here, while Bukkit also applies
		// permission defaults and children.
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public boolean performCommand(String line) {
		return Bukkit.dispatchCommand(this, line);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			String click = component.getClickEvent() == null ? "" : " (click: " + component.getClickEvent().getValue() + ")";
			Player.this.sendMessage(component.toLegacyText() + click);
		}

		public void respawn() {
			location = Bukkit.getServer().getSpawn();
			health = 20;
			food = 20;
		}
	}

	public void hidePlayer(Player other) {
		hidden.add(other);
	}

	public void showPlayer(Player other) {
		hidden.remove(other);
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void updateInventory() {
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		teleports++;
		return true;
	}

	public int getTeleports() {
		return teleports;
	}

	public GameMode getGameMode() {
		// This is always SURVIVAL here, while Bukkit reports the player's current mode.
		return GameMode.SURVIVAL;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		// This is unchecked here, while Bukkit throws when flying is turned on without
		// allow-flight.
		this.flying = flying;
	}

	public double getHealth() {
		return health;
	}

	/** Health 0 or less kills: a PlayerDeathEvent, then the death message and the drops that remain. */
	public void setHealth(double value) {
		boolean alive = health > 0;
		// Below 0 becomes 0 and above 20 is kept here, while Bukkit throws outside 0 to the
		// maximum health.
		health = Math.max(0, value);
		if (alive && health == 0) {
			List<ItemStack> drops = new ArrayList<>();
			for (ItemStack item : inventory.getContents()) {
				if (item != null) drops.add(item);
			}
			for (ItemStack item : inventory.getArmorContents()) {
				if (item != null && item.getType() != Material.AIR) drops.add(item);
			}
			PlayerDeathEvent event = new PlayerDeathEvent(this, drops, name + " died");
			Bukkit.getPluginManager().callEvent(event);
			inventory.clear();
			inventory.setArmorContents(null);
			if (event.getDeathMessage() != null) {
				Bukkit.broadcastMessage(event.getDeathMessage());
			}
			for (ItemStack item : drops) {
				Bukkit.getServer().print(name + " dropped " + item);
			}
		}
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void openInventory(Inventory inv) {
		open = inv;
		sendMessage("opens \"" + inv.getTitle() + "\": " + inv);
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public void closeInventory() {
		open = null;
	}

	/** The first block that is not air along the player's sight, or the air block at the end of it. */
	public Block getTargetBlock(Set<Material> transparent, int distance) {
		double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Location at = location.clone().add(0, 1.62, 0);
		for (double d = 0; d < distance; d += 0.1) {
			// The transparent set is ignored here, so only AIR is passed, while Bukkit passes the
			// given materials instead.
			if (at.getBlock().getType() != Material.AIR) {
				break;
			}
			at.add(dx * 0.1, dy * 0.1, dz * 0.1);
		}
		return at.getBlock();
	}
}
