package fr.dalberia.mr.api;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a named item step by step, e.g. new ItemBuilder(Material.BOOK).setName("§aReport History").toItemStack().
 */
public class ItemBuilder {

	private ItemStack is;

	public ItemBuilder(Material m) {
		this(m, 1, (byte) 0);
	}

	/**
	 * The data value picks the variant, e.g. INK_SACK 10 is the lime dye and 1 the red one.
	 */
	public ItemBuilder(Material m, int amount, byte data) {
		is = new ItemStack(m, amount, data);
	}

	public ItemBuilder setName(String name) {
		// The meta has to be stored back with setItemMeta; editing it alone leaves the stack
		// unchanged.
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);
		is.setItemMeta(im);
		return this;
	}

	/**
	 * Unsafe, so a level above the enchantment's normal maximum is kept (the knockback tester asks for 5).
	 */
	public ItemBuilder addEnchant(Enchantment ench, int level) {
		is.addUnsafeEnchantment(ench, level);
		return this;
	}

	/**
	 * Returns the same stack every time, so later builder calls also change an item already handed
	 * out.
	 */
	public ItemStack toItemStack() {
		return is;
	}
}
