/*
 * Toggles slow mode on the plugin instance and broadcasts the change, optionally setting the
 * cooldown in seconds from the first argument, which isInt validates.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class chatSlowCMD implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		// Only player senders are checked for mr.slowchat; other senders skip straight to the
		// toggle.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!p.hasPermission("mr.slowchat")) {
				p.sendMessage(Messages.permission);
				return false;
			}
		}
		
		if(!Main.getInstance().slow) {
			// With no argument, the slowseconds value already stored is reused and shown in
			// {cooldown}.
			if(args.length == 0) {
				Bukkit.broadcastMessage(Messages.chatslow.replace("{cooldown}", ""+Main.getInstance().slowseconds).replace("{name}", sender.getName()));
				Main.getInstance().slow = true;
				return false;
			
			}else {
				if(!isInt(args[0])) {
					sender.sendMessage("§cslow time must be a number !");
					return false;
				}
				// With an argument of 5, this stores 5 and the broadcast shows a cooldown of 5;
				// any parsable int, including 0 or a negative, is accepted.
				Main.getInstance().slowseconds = Integer.parseInt(args[0]);
				Bukkit.broadcastMessage(Messages.chatslow.replace("{cooldown}", ""+Main.getInstance().slowseconds).replace("{name}", sender.getName()));
				Main.getInstance().slow = true;
				return false;
			}
			
		}else {
			// Turning slow mode off ignores any arguments and keeps slowseconds for the next time
			// it is turned on.
			Bukkit.broadcastMessage(Messages.chatnoslow);
			Main.getInstance().slow = false;
			return false;
		}
		
	}
	/**
	 * Returns true only when Integer.parseInt succeeds, so a leading sign passes but decimals,
	 * blanks and values beyond int range fail.
	 */
	static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
			return true;		
		}catch(NumberFormatException er) {
			return false;
		}
	}

}
