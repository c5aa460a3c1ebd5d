/*
 * Builds and opens a nine-slot chat manager menu for a player with the mr.chat permission, holding
 * clear, slow, lock and close items; senders that are not players get nothing.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.api.ItemBuilder;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class chatCMD implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(!p.hasPermission("mr.chat")) {
				p.sendMessage(Messages.permission);
				return false;
			}
			
			Inventory inv = Bukkit.createInventory(null, 9, "§7Chat Manager");
			ItemStack clear = new ItemBuilder(Material.LAVA_BUCKET).setName("§cClear §7Chat").toItemStack();
			ItemStack slow = new ItemBuilder(Material.SNOW_BALL).setName("§cSlow §7Chat").toItemStack();
			ItemStack lock = new ItemBuilder(Material.TRIPWIRE_HOOK).setName("§cLock §7Chat").toItemStack();
			ItemStack close = new ItemBuilder(Material.REDSTONE).setName("§cClose").toItemStack();
			
			// addItem fills the first empty slots in order, so in this fresh inventory clear, slow
			// and lock land in slots 0, 1 and 2, while close is set directly in the last slot, 8.
			inv.addItem(clear);
			inv.addItem(slow);
			inv.addItem(lock);
			inv.setItem(8, close);
			
			p.openInventory(inv);

		}
		return false;
	}
}
