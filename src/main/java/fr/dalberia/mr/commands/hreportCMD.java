/*
 * Shows or clears a target player's stored report history. With one argument it lists each report
 * from Report.getHistory as id and reason, under a count line. With "<player> clear" it deletes
 * that player's UUID-named file in the data folder's report directory. The target must be online,
 * because both branches first resolve it through Bukkit.getPlayer.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.object.Report;
import fr.dalberia.mr.utils.Messages;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class hreportCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(!p.hasPermission("mr.hreport")) {
				p.sendMessage(Messages.permission);
				return false;
			}
			if(args.length == 1 || args.length == 2) {
				if(Bukkit.getPlayer(args[0]) == null) {
					p.sendMessage(Messages.playernull);
					return false;
				}
				Player t = Bukkit.getPlayer(args[0]);
				if(args.length == 1) {
					List<Report> reports = Report.getHistory(t);
					 // A null history is treated as no reports; an empty list would instead print
					 // a count of 0 and no entry lines.
					 if(reports == null) {
						 p.sendMessage(Messages.reportnull);
						 return false;
					 } else {
						 p.sendMessage(Messages.messagewall);
						 p.sendMessage(Messages.reportnumbers.replace("{report-numbers}", "" + reports.size()));
						 for(int i = 0; i != reports.size(); i++) {
							 p.sendMessage(Messages.reporthistory.replace("{report-id}", "" + reports.get(i).getReportId()).replace("{report-reason}", reports.get(i).getReason()));
						 }
						 p.sendMessage(Messages.messagewall);
					 }
					 return false;
				}
				// Any second argument other than "clear", in any case, prints usage instead of
				// deleting.
				if(!args[1].equalsIgnoreCase("clear")) {
					p.sendMessage(Messages.hreportcmd);
					return false;
				}
				File file = new File(Main.getInstance().getDataFolder() + "/report", t.getUniqueId() + ".yml");
				file.delete();
				p.sendMessage(Messages.reportdelete.replace("{player}", t.getName()));
				return false;
			}
			// Zero arguments or more than two arguments reach this usage message.
			p.sendMessage(Messages.hreportcmd);
		}
		return false;
	}

}
