// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}
}
