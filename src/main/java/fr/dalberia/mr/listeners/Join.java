/*
 * On join, adds staff to the shared mods set read by staff chat and report alerts, then hides
 * every current moderator from the newcomer.
 */
package fr.dalberia.mr.listeners;

import fr.dalberia.mr.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if (e.getPlayer().hasPermission("mr.staff")) {
			Main.getInstance().mods.add(e.getPlayer());
		}

		for (Player pls : Main.getInstance().moderators.keySet()) {
			e.getPlayer().hidePlayer(pls);
		}
	}
}
