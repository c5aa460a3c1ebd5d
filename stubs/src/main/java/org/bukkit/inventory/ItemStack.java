// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * There is no equals here, so matching stacks compare unequal, while Bukkit compares type, data,
 * amount and meta.
 */
public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		// Null throws here, while Bukkit clears the meta.
		this.meta = meta.clone();
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** E.g. "INK_SACK:10 Vanish :  ON" or "WOOD_SWORD Knockback Tester {KNOCKBACK=5}". */
	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + (amount != 1 ? " x" + amount : "")
				+ (meta != null && meta.getDisplayName() != null ? " " + meta.getDisplayName() : "")
				+ (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
