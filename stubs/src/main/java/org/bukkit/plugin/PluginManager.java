// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Calls each @EventHandler method of the registered listeners whose parameter type the event is. */
public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, plugin, method });
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, with no sorting by event priority and no skipping of
		// cancelled events, unlike Bukkit.
		for (Object[] handler : new ArrayList<>(handlers)) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + cause);
					cause.printStackTrace();
				}
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		handlers.removeIf(handler -> handler[1] == plugin);
		Bukkit.getServer().cancelTasks(plugin);
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}
}
