/*
 * Files a player report from "<player> <reason...>". It joins the reason words, confirms to the
 * reporter, may start a cooldown for the reporter, then builds a Report whose index is the
 * target's current history size and saves and sends it. When the target has no history yet, create
 * is also called before save. The cooldown length comes from Main's seconds field, and a timestamp
 * is recorded only when Main's reportcooldown flag is set.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.object.Report;
import fr.dalberia.mr.utils.Messages;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reportCMD implements CommandExecutor {

	/**
	 * The cooldown is kept in memory per executor instance, keyed by the player's UUID, so it
	 * outlasts a rejoin and resets on reload.
	 */
	private HashMap<UUID, Long> reportcooldown;
	
	public reportCMD() {
		this.reportcooldown = new HashMap<UUID, Long>();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(reportcooldown.containsKey(p.getUniqueId())) {
				int seconds = Main.getInstance().seconds;
				// Time left is the stored timestamp plus seconds×1000 minus now: with seconds 30
				// and a report 10 000 ms ago, 30 000 − 10 000 = 20 000 ms remain, so the report is
				// refused.
				long timeleft = ((reportcooldown.get(p.getUniqueId()) + (seconds * 1000)) - System.currentTimeMillis());
				if(timeleft > 0) {
					p.sendMessage(Messages.reporttime);
					return false;
				}
			}
			// With fewer than two arguments there is no reason to join, so only usage is shown.
			if(args.length == 0) {
				p.sendMessage(Messages.reportcmd);
			}else if(args.length == 1) {
				p.sendMessage(Messages.reportcmd);
			}else if(args.length >= 2) {
				if(Bukkit.getPlayer(args[0]) != null) {
					Player t = Bukkit.getPlayer(args[0]);
					// The label parameter is reused as the reason buffer; each word is followed by
					// a space, so "kill aura" becomes "kill aura " with a trailing space.
					msg = "";
					for(int i = 1; i < args.length; i++) {
				    msg = msg + args[i] + " ";
					}
					p.sendMessage(Messages.reportsuccess.replace("{player}", t.getName()).replace("{reason}", msg));
					if(Main.getInstance().reportcooldown) {
						this.reportcooldown.put(p.getUniqueId(), System.currentTimeMillis());
					}
					 if(Report.getHistory(t) == null) {
						 Report report = new Report(t.getUniqueId(), p.getUniqueId(), msg, 0);
						 report.create();
						 report.save();
						 report.send();
						 return false;
					 } else {
						 // The index equals the existing count, so a target with 3 reports gets
						 // index 3, following the 0 used for a first report.
						 Report report = new Report(t.getUniqueId(), p.getUniqueId(), msg, Report.getHistory(t).size());
						 report.save();
						 report.send();
						 return false;
					 }
				}else {
					p.sendMessage(Messages.playerdisconnected.replace("{name}", args[0]));
				}
			}
		}
		return false;
	}

}
