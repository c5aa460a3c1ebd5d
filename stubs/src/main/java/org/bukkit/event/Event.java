// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.event;

/** Base of every event; the ones a handler may stop are cancelled here. */
public abstract class Event {

	private boolean cancelled;

	/**
	 * Every event can be cancelled here; in Bukkit only Cancellable ones.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
