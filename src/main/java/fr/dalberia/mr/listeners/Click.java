package fr.dalberia.mr.listeners;

import fr.dalberia.mr.object.Verif;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Counts the left clicks of a player under /verif into the running second of its Verif.
 */
public class Click implements Listener {

	@EventHandler
	public void onPlayerClick(PlayerInteractEvent e) {
		if (e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK) {
			return;
		}

		// Only players under a running check are counted, one per left click; right clicks never
		// reach this point.
		if (Verif.isVerified(e.getPlayer())) {
			final Verif verif = Verif.getFromVerified(e.getPlayer());
			verif.setCps(verif.getCps() + 1);
		}
	}
}
