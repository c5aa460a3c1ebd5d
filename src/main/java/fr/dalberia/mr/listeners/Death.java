/*
 * Hides the death of a player in moderation mode: the death message is removed and the drop list
 * is emptied, so no items fall.
 */
package fr.dalberia.mr.listeners;

import fr.dalberia.mr.object.Moderator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Death implements Listener {

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		final Player p = e.getEntity();

		if (Moderator.isInModerationMode(p)) {
			e.setDeathMessage(null);
			e.getDrops().clear();
			return;
		}
	}
}
