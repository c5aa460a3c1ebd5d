// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** One flat world: STONE up to y 60 and AIR above, unless a block was set. */
public class World {

	private final Map<String, Material> changed = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = changed.get(x + " " + y + " " + z);
		return type != null ? type : y <= 60 ? Material.STONE : Material.AIR;
	}

	public void setType(int x, int y, int z, Material type) {
		changed.put(x + " " + y + " " + z, type);
	}
}
