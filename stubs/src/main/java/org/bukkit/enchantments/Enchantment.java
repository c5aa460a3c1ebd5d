// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
