package fr.dalberia.mr.listeners;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Listener for the staff chat: staff members can send a message to every online staff member
 * instead of to public chat.
 */
public class Chat implements Listener {

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {

		final Player p = e.getPlayer();

		// Only holders of "mr.staff" can use staff chat. Everyone else chats normally.
		if (!p.hasPermission("mr.staff")) {
			return;
		}

		// staff chat: messages prefixed with "%" or sent while staff chat is toggled on
		if (!e.getMessage().startsWith("%") && !Main.getInstance().sc.contains(p)) {
			return;
		}

		// Cancelling stops the message from reaching public chat. The staff copy is sent by hand
		// below.
		e.setCancelled(true);
		for (Player mods : Main.getInstance().mods) {
			// replaceFirst takes a regex, but "%" has no special meaning there. It removes the
			// first "%" anywhere in the text, not only a leading one.
			mods.sendMessage(Messages.staffchat.replace("{player}", p.getName()).replace("{message}",
					e.getMessage().replaceFirst("%", "")));
		}
	}
}
