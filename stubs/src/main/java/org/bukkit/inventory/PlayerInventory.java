// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots (0 to 8 the hotbar), four armour slots and the held slot. */
public class PlayerInventory extends Inventory {

	private final ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public int getHeldItemSlot() {
		return held;
	}

	/**
	 * Unlike Bukkit, which throws IllegalArgumentException, a slot outside 0 to 8 is accepted
	 * here.
	 */
	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return items[held] != null ? items[held] : new ItemStack(Material.AIR);
	}

	public void setItemInHand(ItemStack item) {
		setItem(held, item);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] contents) {
		for (int i = 0; i < 4; i++) {
			armor[i] = contents == null || i >= contents.length ? null : contents[i];
		}
	}

	public void setBoots(ItemStack item) {
		armor[0] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}
}
