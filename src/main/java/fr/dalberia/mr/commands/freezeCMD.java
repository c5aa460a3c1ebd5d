/*
 * Toggles a target player in the plugin's shared freeze collection and tells both the target and
 * the moderator, with each message framed by message walls. It needs mr.freeze. A missing name
 * prints usage, and a name that Bukkit.getPlayer cannot resolve prints the player-null message.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class freezeCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		 if(sender instanceof Player) {
			 Player p = (Player) sender;
			 if(!p.hasPermission("mr.freeze")) {
				 p.sendMessage(Messages.permission);
				 return false;
			 }
			 if(args.length == 0) {
				 p.sendMessage(Messages.freezecmd);
				 return false;
			 }
			 if(args.length == 1) {
				 if(Bukkit.getPlayer(args[0]) == null) {
					 p.sendMessage(Messages.playernull);
					 return false;
				 }
				 Player t = Bukkit.getPlayer(args[0]);
				 // Running the command again on the same target removes them, so one command both
				 // freezes and unfreezes.
				 if(Main.getInstance().freeze.contains(t)) {
					 Main.getInstance().freeze.remove(t);
					 t.sendMessage(Messages.messagewall);
					 t.sendMessage(Messages.unfreezeplayer);
					 t.sendMessage(Messages.messagewall);
					 p.sendMessage(Messages.messagewall);
					 // {frozen} in the configured text is replaced with the target's current name.
					 p.sendMessage(Messages.unfreezemod.replace("{frozen}", t.getName()));
					 p.sendMessage(Messages.messagewall);
					 return false;
				 } else {
					 Main.getInstance().freeze.add(t);
					 t.sendMessage(Messages.messagewall);
					 t.sendMessage(Messages.frozep1);
					 t.sendMessage(Messages.frozep2);
					 t.sendMessage(Messages.frozep3);
					 t.sendMessage(Messages.messagewall);
					 p.sendMessage(Messages.messagewall);
					 p.sendMessage(Messages.freezemod.replace("{frozen}", t.getName()));
					 p.sendMessage(Messages.messagewall);
				 }
			 }
		 }
		return false;
	}

}
