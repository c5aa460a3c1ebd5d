/*
 * Filters chat for chat lock, slow mode and staff chat, and relays typed commands to spying
 * players. onPlayerChat runs its checks in a fixed order: the lock flag, then the per-player
 * slow-mode timer, then staff-chat routing, and it stops at the first check that cancels the
 * message. Its settings and player sets (locked, slow, slowseconds, sc, mods, spy) live on the
 * shared plugin instance.
 */
package fr.dalberia.mr.listeners;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Chat implements Listener {

	/**
	 * Time of each player's last message while slow mode is on, kept like reportCMD's cooldown.
	 */
	private HashMap<UUID, Long> slowcooldown = new HashMap<UUID, Long>();

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {

		final Player p = e.getPlayer();

		if (Main.getInstance().locked && !p.hasPermission("mr.lockchat")) {
			e.setCancelled(true);
			p.sendMessage("§cthe chat is locked !");
			return;
		}

		if (Main.getInstance().slow && !p.hasPermission("mr.slowchat")) {
			if (slowcooldown.containsKey(p.getUniqueId())) {
				// Milliseconds left on the cooldown. For example, slowseconds 5, a last message at
				// 10000 and now 12300 give 10000 + 5000 - 12300 = 2700.
				long timeleft = ((slowcooldown.get(p.getUniqueId()) + (Main.getInstance().slowseconds * 1000)) - System.currentTimeMillis());
				if (timeleft > 0) {
					e.setCancelled(true);
					// Rounds up to whole seconds so a short wait never shows as 0: 2700 becomes
					// (2700 + 999) / 1000 = 3.
					p.sendMessage("§cslow mode, wait " + ((timeleft + 999) / 1000) + " seconds !");
					return;
				}
			}
			// The timestamp is only reset when a message gets through, so blocked attempts do not
			// extend the wait. Players with mr.slowchat never get an entry.
			slowcooldown.put(p.getUniqueId(), System.currentTimeMillis());
		}

		if (!p.hasPermission("mr.staff")) {
			return;
		}

		// staff chat: messages prefixed with "%" or sent while staff chat is toggled on
		if (!e.getMessage().startsWith("%") && !Main.getInstance().sc.contains(p)) {
			return;
		}

		// Cancelling keeps the message out of public chat, so only players in mods receive it.
		e.setCancelled(true);
		for (Player mods : Main.getInstance().mods) {
			// replaceFirst removes the first % wherever it appears, including in messages from
			// toggled-on staff that carry no prefix.
			mods.sendMessage(Messages.staffchat.replace("{player}", p.getName()).replace("{message}",
					e.getMessage().replaceFirst("%", "")));
		}
	}

	/**
	 * Players in Main.spy see every command that another player types.
	 */
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		for (Player spy : Main.getInstance().spy) {
			if (spy != e.getPlayer()) {
				spy.sendMessage("§c[Spy] §7" + e.getPlayer().getName() + ": §f" + e.getMessage());
			}
		}
	}
}
