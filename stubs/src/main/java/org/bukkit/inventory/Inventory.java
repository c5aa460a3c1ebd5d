// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final String title;
	protected final ItemStack[] items;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
	}

	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					// Each item takes the next empty slot and what doesn't fit is discarded, while
					// Bukkit merges matching stacks first and returns the leftovers.
					items[i] = item;
					break;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		clear();
		for (int i = 0; contents != null && i < contents.length && i < items.length; i++) {
			setItem(i, contents[i]);
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/** The filled slots, e.g. "0 ARROW Random Teleportation, 8 REDSTONE Leave Moderation Mode". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(text.length() == 0 ? "" : ", ").append(i).append(' ').append(items[i]);
			}
		}
		return text.toString();
	}
}
