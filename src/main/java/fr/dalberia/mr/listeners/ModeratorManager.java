/*
 * Keeps players in moderation mode out of normal play. For them, block placing and breaking, item
 * pickup and drop, hunger changes and all incoming damage are cancelled, and hits they deal are
 * cancelled unless made with a wooden sword in hand. Each handler asks
 * Moderator.isInModerationMode, which checks the shared moderators map. On quit the mode is
 * switched off, and staff are removed from mods.
 */
package fr.dalberia.mr.listeners;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.object.Moderator;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ModeratorManager implements Listener {

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		final Player p = e.getPlayer();

		if (Moderator.isInModerationMode(p)) {
			// Switching the mode off before the player leaves removes them from moderators and
			// gives back their items (saved ones or none), so no departed player stays in the map.
			Moderator.getFromPlayer(p).setModerationMode(false);
		}

		if (e.getPlayer().hasPermission("mr.staff")) {
			Main.getInstance().mods.remove(p);
		}
	}

	@EventHandler
	public void onPlayerPlaceBlock(BlockPlaceEvent e) {
		final Player p = e.getPlayer();

		if (Moderator.isInModerationMode(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerBreakBlock(BlockBreakEvent e) {
		final Player p = e.getPlayer();

		if (Moderator.isInModerationMode(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Only players can be in moderation mode, so damage to other entities is left alone.
		if (!(e.getEntity() instanceof Player)) {
			return;
		}

		final Player p = (Player) e.getEntity();

		if (Moderator.isInModerationMode(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerTakeDrop(PlayerPickupItemEvent e) {
		final Player p = e.getPlayer();

		if (Moderator.isInModerationMode(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent e) {
		final Player p = e.getPlayer();

		if (Moderator.isInModerationMode(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerHitPlayer(EntityDamageByEntityEvent e) {
		// The damager is checked rather than the target, so a moderator being hit is covered by
		// onDamage instead.
		if (e.getDamager() instanceof Player) {
			final Player p = (Player) e.getDamager();

			if (Moderator.isInModerationMode(p)) {
				// only hits with the knockback tester (wooden sword) go through
				if (p.getItemInHand().getType() != Material.WOOD_SWORD) {
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onPlayerHungerChange(FoodLevelChangeEvent e) {
		final Player p = (Player) e.getEntity();

		if (Moderator.isInModerationMode(p)) {
			e.setCancelled(true);
		}
	}

}
