/*
 * Handles the /mr admin command for player senders. With no arguments it prints a help banner.
 * With "reload" it clears the plugin's mods list and turns the plugin off and back on through the
 * plugin manager. With "setmodtype <value>" it writes moderation-type into config.yml in the data
 * folder, and the success message tells the user to run /mr reload to apply it. Console senders,
 * and calls with more than two arguments, get no reply.
 */
package fr.dalberia.mr.commands;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ModRevolutionCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {

		if(sender instanceof Player) {
			Player p = (Player) sender;
			// The permission check runs before any argument parsing, so a player without
			// permission only ever sees the permission message.
			if(!p.hasPermission("mr.mr")) {
				p.sendMessage(Messages.permission);
				return false;
			}
			if(args.length == 0) {
				p.sendMessage("§c§m-----------§7  Mod Revolution v1.0.3 §c§m-----------");
				p.sendMessage(" ");
				p.sendMessage("§c/mr reload §7(§creload configuration file§7)");
				p.sendMessage(" ");
				p.sendMessage("§c§m---------------§7 By Velmora §c§m----------------");
				return false;
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					Plugin c = Main.getInstance();
					// The mods list is emptied before the disable and enable cycle, so no entries
					// from before the reload are kept by this command.
					Main.getInstance().mods.clear();
					Bukkit.getServer().getPluginManager().disablePlugin(c);
					Bukkit.getServer().getPluginManager().enablePlugin(c);
					p.sendMessage("§7Plugin reloaded successfully");
					return false;
				} else {
					p.sendMessage("§cWrong command, use /mr for commands list");
					return false;
				}
			}
			if(args.length == 2) {
				// only this one account may change the moderation type
				if(p.getName().equalsIgnoreCase("ExampleAdmin")) {
				if(args[0].equalsIgnoreCase("setmodtype")) {
					// The value is matched case-insensitively, but the chain below stores the
					// lowercase literal, so "HCF" is saved as "hcf".
					if(args[1].equalsIgnoreCase("practice") || args[1].equalsIgnoreCase("hcf") || args[1].equalsIgnoreCase("custom")) {
						File file = new File(Main.getInstance().getDataFolder(), "config.yml");
						// The file is read fresh from disk, so other keys already in config.yml
						// are kept when only moderation-type is set and saved.
						YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
						String mod = "";
						if(args[1].equalsIgnoreCase("practice")) {
							mod = "practice";
						}
						if(args[1].equalsIgnoreCase("hcf")) {
							mod = "hcf";
						}
						if(args[1].equalsIgnoreCase("custom")) {
							mod = "custom";
						}
						config.set("moderation-type", mod);
						try {
							config.save(file);
						} catch (IOException e) {
							e.printStackTrace();
							p.sendMessage("§cCould not save config.yml");
							return false;
						}
						p.sendMessage("§7Moderation type modified successfully, apply changes by using §c/mr reload");
						return false;
					} else {
						p.sendMessage("§cWrong argument (practice, hcf, custom)");
						return false;
					}
				} else {
					p.sendMessage("§cWrong command, use /mr for commands list");
					return false;
				}
				} else {
					p.sendMessage("§cWrong command, use /mr for commands list");
					return false;
				}
			}
		}
		return false;
	}

}
