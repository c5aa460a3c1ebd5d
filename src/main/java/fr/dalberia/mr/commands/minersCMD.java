/*
 * Lists, for a permitted player, every online player whose Y coordinate is below 25. Each name is
 * sent as a clickable line that runs /tp on that name. The list is rebuilt on every call, and when
 * it is empty a no-miners notice is shown instead.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.utils.Messages;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class minersCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!p.hasPermission("modrevolution.miners")) {
				p.sendMessage(Messages.permission);
				return false;
			}
			 List<Player> miners = new ArrayList<>();
			 for(Player pls : Bukkit.getOnlinePlayers()) {
				 // The test uses the exact double Y, so a player at 24.9 is listed and one at 25.0
				 // is not; the line shows the block Y, 24 in the first case.
				 if(pls.getLocation().getY() < 25) {
					 miners.add(pls);
				 }
			 }
			 if(miners.isEmpty()) {
				 p.sendMessage(Messages.messagewall);
				 p.sendMessage(Messages.nominers);
				 p.sendMessage(Messages.messagewall);
				 return false;
			 }
			 p.sendMessage(Messages.messagewall);
			 for(int i = 0; i != miners.size(); i++) {
				 Player t = miners.get(i);
				 TextComponent tp = new TextComponent(Messages.minersplayer.replace("{player}", t.getName()).replace("{y}", "" + t.getLocation().getBlockY()));
				 // On click, the viewer's client runs /tp as the viewer, so the viewer's own
				 // teleport permission applies.
				 tp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tp " + t.getName()));
				 p.spigot().sendMessage(tp);
			 }
			 p.sendMessage(Messages.messagewall);
		}
		return false;
	}

}
