// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {

	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	@Override
	public ItemMeta clone() {
		// Unlike Bukkit's meta, only the display name exists and is copied here.
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		return copy;
	}
}
