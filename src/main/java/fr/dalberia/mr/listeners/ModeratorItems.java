/*
 * Turns clicks by a player in moderation mode into tool actions, chosen by the held material.
 * Right-clicking another player runs a tool aimed at that player, and clicks on air or blocks run
 * the rest. Left clicks only undo the xray spotter. The spotter keeps two parallel per-player
 * lists in Main: xray for the changed blocks and xraymat for their former types, which must grow
 * and shrink together.
 */
package fr.dalberia.mr.listeners;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.object.Moderator;
import fr.dalberia.mr.utils.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * The hotbar tools of moderation mode, told apart by the material in hand. Tools whose job is a
 * command run it as the moderator, so its permission and messages apply.
 */
public class ModeratorItems implements Listener {

	@EventHandler
	public void onPlayerInteractPlayer(PlayerInteractEntityEvent e) {
		final Player p = e.getPlayer();

		if (!Moderator.isInModerationMode(p) || !(e.getRightClicked() instanceof Player)) {
			return;
		}

		final Player t = (Player) e.getRightClicked();

		switch (p.getItemInHand().getType()) {
		case BOOK:
			p.performCommand("hreport " + t.getName());
			break;
		case CHEST:
			// Opens the target's live inventory; InventoryClick cancels a moderator's clicks, so
			// the moderator can only view it.
			p.openInventory(t.getInventory());
			break;
		case WATCH:
			p.performCommand("verif " + t.getName());
			break;
		case PACKED_ICE:
			p.performCommand("freeze " + t.getName());
			break;
		case NAME_TAG:
			p.performCommand("ss " + t.getName());
			break;
		case STICK:
			// Kills directly, without going through a command or a permission check.
			t.setHealth(0);
			p.sendMessage(Messages.killwand.replace("{player}", t.getName()));
			break;
		default:
			break;
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		final Player p = e.getPlayer();

		if (!Moderator.isInModerationMode(p)) {
			return;
		}

		final Material item = p.getItemInHand().getType();

		// Left clicks only serve the xray spotter: they put the moderator's blocks back.
		if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (item == Material.DIAMOND_ORE && Main.getInstance().xray.containsKey(p)) {
				final List<Block> blocks = Main.getInstance().xray.remove(p);
				final List<Material> materials = Main.getInstance().xraymat.remove(p);
				// Index i pairs each block with the type it had before, so walking the lists in
				// order puts the blocks back.
				for (int i = 0; i != blocks.size(); i++) {
					blocks.get(i).setType(materials.get(i));
				}
				p.sendMessage(Messages.diamondremove);
			}
			return;
		}

		switch (item) {
		case ARROW:
			final List<Player> players = new ArrayList<Player>(Bukkit.getOnlinePlayers());
			// The moderator is removed so it never picks itself; if it is alone on the server,
			// nothing happens.
			players.remove(p);
			if (!players.isEmpty()) {
				final Player t = players.get(new Random().nextInt(players.size()));
				p.teleport(t.getLocation());
				p.sendMessage(Messages.modtp.replace("{player}", t.getName()));
			}
			break;
		case INK_SACK:
			final Moderator mod = Moderator.getFromPlayer(p);
			mod.setVanished(!mod.isVanished());
			p.sendMessage(mod.isVanished() ? Messages.vanishon : Messages.vanishoff);
			break;
		case REDSTONE:
			Moderator.getFromPlayer(p).setModerationMode(false);
			break;
		case COMPASS:
			// The cast selects the Set<Material> overload of getTargetBlock, since a bare null
			// would match both overloads. 100 is the reach in blocks, and a sight line with no
			// block in it ends on air.
			final Block target = p.getTargetBlock((Set<Material>) null, 100);
			if (target.getType() == Material.AIR) {
				p.sendMessage(Messages.compasswrong);
			} else {
				// Lands on the centre of the block's top: a block at 3 60 3 gives 3.5 61 3.5.
				p.teleport(target.getLocation().add(0.5, 1, 0.5));
			}
			break;
		case DIAMOND_ORE:
			// Only a right click on a block counts, since a click in the air has no block to
			// replace.
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				final Block block = e.getClickedBlock();
				if (!Main.getInstance().xray.containsKey(p)) {
					Main.getInstance().xray.put(p, new ArrayList<Block>());
					Main.getInstance().xraymat.put(p, new ArrayList<Material>());
				}
				Main.getInstance().xray.get(p).add(block);
				Main.getInstance().xraymat.get(p).add(block.getType());
				block.setType(Material.DIAMOND_ORE);
				p.sendMessage(Messages.diamondspawn);
			}
			break;
		default:
			break;
		}
	}
}
