package fr.dalberia.mr.listeners;

import fr.dalberia.mr.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener {

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {

		if (!Main.getInstance().freeze.contains(e.getPlayer())) {
			return;
		}

		// frozen players are sent back to where they came from
		e.getPlayer().teleport(e.getFrom());

	}

}
