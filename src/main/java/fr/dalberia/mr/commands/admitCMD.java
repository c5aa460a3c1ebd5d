/*
 * Lets a frozen player confess. The player leaves the freeze set and so can move again, then the
 * console runs tempban with the Ban.admit entry after the name.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Ban;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A frozen player admits cheating and is banned by the console with the admit entry.
 */
public class admitCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// Console senders fall through, and nothing happens for them.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!Main.getInstance().freeze.contains(p)) {
				p.sendMessage(Messages.notfrozen);
				return false;
			}
			Main.getInstance().freeze.remove(p);
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tempban " + p.getName() + " " + Ban.admit);
		}
		return false;
	}

}
