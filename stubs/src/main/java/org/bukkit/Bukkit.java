// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Player getPlayer(UUID uuid) {
		return server.getPlayer(uuid);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	/**
	 * The holder is ignored and any size is accepted here, unlike Bukkit, which keeps the holder
	 * and requires a multiple of 9.
	 */
	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		return server.dispatchCommand(sender, line);
	}
}
