/*
 * Opens a 9-slot punishment menu for a permitted moderator, titled with the target's name and
 * holding a Cheat sword and an Other paper item. Only exactly one argument naming a resolvable
 * player opens it. Two or more arguments do nothing.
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

public class ssCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		 if(sender instanceof Player) {
			 Player p = (Player) sender;
			 if(!p.hasPermission("mr.ss")) {
				 p.sendMessage(Messages.permission);
				 return false;
			 }
			 if(args.length == 0) {
				 p.sendMessage(Messages.sscmd);
				 return false;
			 }
			 if(args.length == 1) {
				 if(Bukkit.getPlayer(args[0]) == null) {
					 p.sendMessage(Messages.playernull);
					 return false;
				 }
				 Player t = Bukkit.getPlayer(args[0]);
				 // A null holder makes this a standalone inventory; the title puts a colour code
				 // in front of the target name.
				 Inventory inv = Bukkit.createInventory(null, 9, "§c" + t.getName() + " §7Punishment");
				 ItemStack cheat = new ItemBuilder(Material.DIAMOND_SWORD).setName("§aCheat").toItemStack();
				 ItemStack other = new ItemBuilder(Material.PAPER).setName("§aOther").toItemStack();
				 ItemStack[] items = {cheat, other};
				 // addItem fills the first free slots in order, so the sword goes in slot 0 and
				 // the paper in slot 1.
				 inv.addItem(items);
				 p.openInventory(inv);
			 }
		 }
		return false;
	}

}
