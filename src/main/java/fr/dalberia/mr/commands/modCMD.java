package fr.dalberia.mr.commands;

import fr.dalberia.mr.object.Moderator;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles the sender's moderation mode.
 */
public class modCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// The permission is checked before either branch, so without mr.mod a player can
			// neither enter nor leave the mode.
			if(!p.hasPermission("mr.mod")) {
				p.sendMessage(Messages.permission);
				return false;
			}
			// Leaving acts on the Moderator already registered for the player; entering always
			// builds a new one.
			if(Moderator.isInModerationMode(p)) {
				Moderator.getFromPlayer(p).setModerationMode(false);
			} else {
				// The constructor takes the inventory snapshot before the mode clears it.
				new Moderator(p).setModerationMode(true);
			}
		}
		return false;
	}

}
