/*
 * Prints each entry of Main's shared mods list to a player with mr.stafflist, between two message
 * walls. Operators get an extra op tag after their line.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class staffListCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		 if(sender instanceof Player) {
			 Player p = (Player) sender;
			 if(!p.hasPermission("mr.stafflist")) {
				 p.sendMessage(Messages.permission);
				 return false;
			 }
			 // An empty list does not return early, so the empty notice is followed by two walls
			 // with nothing between them.
			 if(Main.getInstance().mods.isEmpty()) {
				 p.sendMessage(Messages.stafflistempty);
			 }
			 p.sendMessage(Messages.messagewall);
			 for(int i = 0; i != Main.getInstance().mods.size(); i++) {
				 String op = "";
					 if(Main.getInstance().mods.get(i).isOp()) {
						 op = " " + Messages.stafflistop;
					 }
				 // The op tag is added after {staff} is replaced, so it always comes after the
				 // formatted line.
				 p.sendMessage(Messages.stafflist.replace("{staff}", Main.getInstance().mods.get(i).getName()) + op);
			 }
			 p.sendMessage(Messages.messagewall);
		 }
		return false;
	}

}
