/*
 * Starts a Verif session with the sender as checker and an online target. It first checks that the
 * sender has no entry in Main's verif map and that the target has no entry in the verified map.
 * The Verif is built with five zeroed counters and started at once.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.object.Verif;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class verifCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		 if(sender instanceof Player) {
			 Player p = (Player) sender;
			 if(!p.hasPermission("mr.verif")) {
				 p.sendMessage(Messages.permission);
				 return false;
			 }
			 if(args.length == 0) {
				 p.sendMessage(Messages.verifcmd);
				 return false;
			 }
			 if(args.length == 1) {
				 if(Bukkit.getPlayer(args[0]) == null) {
					 p.sendMessage(Messages.playerdisconnected.replace("{name}", args[0]));
					 return false;
				 }
				 Player t = Bukkit.getPlayer(args[0]);
				 // Both maps are keyed by Player, and a non-null entry for either player blocks a
				 // new start with the same already message.
				 if(Main.getInstance().verif.get(p) != null) {
					 p.sendMessage(Messages.verifalready);
					 return false;
				 }
				 if(Main.getInstance().verified.get(t) != null) {
					 p.sendMessage(Messages.verifalready);
					 return false;
				 }
				 Verif verif = new Verif(t.getUniqueId(), p.getUniqueId(), 0, 0, 0, 0, 0);
				 verif.start();
			 }
		 }
		 return false;
	}

}
