// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {

	public BlockBreakEvent(Block block, Player player) {
		super(block, player);
	}
}
