// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/** The host: online players, one world, the loaded plug-in's commands, events and ticks. */
public class Server {

	private final File pluginsFolder;
	private final PrintStream out;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	private static class Task {
		BukkitRunnable runnable;
		Plugin plugin;
		long next, period;
	}

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.server = this;
	}

	/** Prints a line without its colour codes. */
	public void print(String text) {
		out.println(text.replaceAll("§.", ""));
	}

	/** Loads a plug-in as a server does: plugin.yml from the loader, its commands, data folder, then onEnable. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String command : declared == null ? new ArrayList<String>() : declared.keySet()) {
			commands.put(command.toLowerCase(), new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, name));
		print("Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public String getVersion() {
		// This is fixed text here, where Bukkit reports the running server's version.
		return "git-StandIn-1 (MC: 1.8.8)";
	}

	public World getWorld() {
		return world;
	}

	public Location getSpawn() {
		return new Location(world, 0.5, 61, 0.5);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public Player getPlayer(String name) {
		// Only an exact name matches here, with case ignored, unlike Bukkit, which also falls back
		// to the closest online name starting with the given text.
		return players.get(name.toLowerCase());
	}

	public Player getPlayer(UUID uuid) {
		for (Player player : players.values()) {
			if (player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	public void addPlayer(Player player) {
		players.put(player.getName().toLowerCase(), player);
	}

	public void removePlayer(Player player) {
		players.remove(player.getName().toLowerCase());
	}

	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		print(message);
	}

	/** Runs a declared command; a console command that no plug-in declares is printed as it arrives. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = getCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			if (sender == console) {
				print("console runs: /" + line);
			} else {
				sender.sendMessage("Unknown command.");
			}
			return false;
		}
		try {
			// This returns the executor's result, unlike Bukkit, whose dispatchCommand returns
			// true for any known command and sends the usage text when the executor returns false.
			return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			print("Error in /" + line + ": " + e);
			e.printStackTrace();
			return false;
		}
	}

	public void schedule(BukkitRunnable runnable, Plugin plugin, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.plugin = plugin;
		task.next = tick + Math.max(1, delay);
		task.period = Math.max(1, period);
		tasks.add(task);
	}

	public void cancel(BukkitRunnable runnable) {
		tasks.removeIf(task -> task.runnable == runnable);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** One of the 20 ticks a second: runs the tasks that are due. */
	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next <= tick && tasks.contains(task)) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					print("Task error: " + e);
					e.printStackTrace();
				}
			}
		}
	}
}
