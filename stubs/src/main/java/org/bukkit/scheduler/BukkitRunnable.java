// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * Returns no task, and a second scheduling is not refused, unlike Bukkit, which throws
	 * IllegalStateException.
	 */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getServer().schedule(this, plugin, delay, period);
	}

	public void cancel() {
		Bukkit.getServer().cancel(this);
	}
}
