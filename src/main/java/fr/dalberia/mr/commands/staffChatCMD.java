/*
 * Toggles the sender in Main's shared sc collection and confirms the new staff chat state with the
 * on or off message; it needs mr.staff.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class staffChatCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!p.hasPermission("mr.staff")) {
				p.sendMessage(Messages.permission);
				return false;
			}
			// Membership is the only state kept, so repeated use switches between off and on.
			if(Main.getInstance().sc.contains(p)) {
				Main.getInstance().sc.remove(p);
				p.sendMessage(Messages.staffchatoff);
				return false;
			}else {
				Main.getInstance().sc.add(p);
				p.sendMessage(Messages.staffchaton);
			}
		}
		return false;
	}

}
