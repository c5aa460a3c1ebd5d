// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit;

public enum Material {
	AIR, STONE, COBBLESTONE, GOLD_ORE, DIAMOND_ORE, CHEST, CARPET, PACKED_ICE,
	ARROW, BOOK, PAPER, STICK, REDSTONE, COMPASS, WATCH, NAME_TAG, INK_SACK, SNOW_BALL, LAVA_BUCKET, TRIPWIRE_HOOK,
	WOOD_SWORD, DIAMOND_SWORD
}
