/*
 * Toggles a shared lock flag on the plugin instance and tells everyone who locked or unlocked the
 * chat.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class chatLockCMD implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		// Only player senders are held to the mr.lockchat permission; any other sender, such as
		// the console, goes straight to the toggle.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!p.hasPermission("mr.lockchat")) {
				p.sendMessage(Messages.permission);
				return false;
			}
		}
		
		// Each call flips the flag, and {name} in either message becomes the sender's name.
		if(!Main.getInstance().locked) {
			Bukkit.broadcastMessage(Messages.chatlock.replace("{name}", sender.getName()));
			Main.getInstance().locked= true;
			return false;
		}else {
			Bukkit.broadcastMessage(Messages.chatunlock.replace("{name}", sender.getName()));
			Main.getInstance().locked = false;
			return false;
		}
	}
}
