/*
 * Toggles whether a player is in the plugin's shared spy collection, telling them the new state
 * between two separator lines.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class spyCMD implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(!p.hasPermission("mr.spy")) {
				p.sendMessage(Messages.permission);
				return false;
			}
			
			// Membership sets the direction: an absent player is added with the spy-on message, a
			// present one is removed with the spy-off message.
			if(!Main.getInstance().spy.contains(p)) {
				p.sendMessage(Messages.messagewall);
				p.sendMessage(Messages.spyon);
				p.sendMessage(Messages.messagewall);
				Main.getInstance().spy.add(p);
				return false;
			}else {
				p.sendMessage(Messages.messagewall);
				p.sendMessage(Messages.spyoff);
				p.sendMessage(Messages.messagewall);
				Main.getInstance().spy.remove(p);
			}
			
		}
		
		return false;
	}
}
