// Stand-in for the server (stubs/): a console host that loads the plug-in jar and lets a person play the players by typing lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Usage: java -jar stubs/target/server.jar target/ModRevolution.jar, then one line per action
 * (see the README); the data folder is plugins/ in the current folder. End of input stops it.
 */
public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader()));
		run(server, new InputStreamReader(System.in, StandardCharsets.UTF_8));
	}

	/** Ticks 20 times a second and runs the typed lines between ticks; "wait <seconds>" holds the next lines back. */
	public static void run(Server server, Reader input) throws InterruptedException {
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		boolean[] ended = { false };
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(input)) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			synchronized (ended) {
				ended[0] = true;
			}
		});
		reader.setDaemon(true);
		reader.start();
		long next = System.currentTimeMillis(), resume = 0;
		while (true) {
			server.tick();
			next += 50;
			for (long now; (now = System.currentTimeMillis()) < next;) {
				if (now < resume) {
					Thread.sleep(Math.min(next, resume) - now);
					continue;
				}
				String line = lines.poll(next - now, TimeUnit.MILLISECONDS);
				if (line == null) {
					synchronized (ended) {
						if (ended[0] && lines.isEmpty()) {
							return;
						}
					}
				} else if (line.startsWith("wait ")) {
					resume = now + (long) (Double.parseDouble(line.substring(5).trim()) * 1000);
				} else if (!line.trim().isEmpty()) {
					try {
						execute(server, line.trim());
					} catch (RuntimeException e) {
						server.print("Bad line \"" + line + "\": " + e);
					}
				}
			}
		}
	}

	static void execute(Server server, String line) {
		String[] a = line.split(" +");
		if (line.startsWith("/")) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(1));
		} else if (a[0].equals("join")) {
			boolean op = a.length > 2 && a[2].equals("op");
			List<String> permissions = Arrays.asList(a).subList(op ? 3 : 2, a.length);
			Player player = new Player(a[1], op, new HashSet<>(permissions), server.getSpawn());
			server.addPlayer(player);
			server.print(a[1] + " joined");
			call(new PlayerJoinEvent(player));
		} else if (a[0].equals("quit")) {
			Player player = player(server, a[1]);
			call(new PlayerQuitEvent(player));
			server.removePlayer(player);
			server.print(a[1] + " left");
		} else if (a[0].equals("setblock")) {
			block(server, a, 1).setType(Material.valueOf(a[4].toUpperCase()));
		} else {
			act(server, player(server, a[0]), line.substring(a[0].length()).trim(), a);
		}
	}

	static void act(Server server, Player p, String rest, String[] a) {
		if (rest.startsWith("/")) {
			PlayerCommandPreprocessEvent event = call(new PlayerCommandPreprocessEvent(p, rest));
			if (!event.isCancelled()) {
				p.performCommand(event.getMessage().substring(1));
			}
			return;
		}
		ItemStack hand = p.getItemInHand();
		switch (a[1]) {
		case "say":
			String text = rest.substring(3).trim();
			if (!call(new AsyncPlayerChatEvent(p, text)).isCancelled()) {
				for (Player to : server.getOnlinePlayers()) {
					to.sendMessage("<" + p.getName() + "> " + text);
				}
			}
			break;
		case "move":
			Location from = p.getLocation();
			Location to = new Location(from.getWorld(), num(a, 2), num(a, 3), num(a, 4),
					a.length > 6 ? (float) num(a, 5) : from.getYaw(), a.length > 6 ? (float) num(a, 6) : from.getPitch());
			int teleports = p.getTeleports();
			// The event gets only the start location, unlike Bukkit's PlayerMoveEvent, which also
			// carries the destination; a teleport made by a handler counts here as cancelling the
			// move.
			if (!call(new PlayerMoveEvent(p, from)).isCancelled() && p.getTeleports() == teleports) {
				p.teleport(to);
			}
			break;
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
			break;
		case "right":
			if (a.length == 3) {
				call(new PlayerInteractEntityEvent(p, player(server, a[2])));
			} else {
				call(new PlayerInteractEvent(p, a.length > 2 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, a.length > 2 ? block(server, a, 2) : null));
			}
			break;
		case "left":
			call(new PlayerInteractEvent(p, a.length > 2 ? Action.LEFT_CLICK_BLOCK : Action.LEFT_CLICK_AIR, a.length > 2 ? block(server, a, 2) : null));
			break;
		case "hit":
			Player target = player(server, a[2]);
			if (!call(new EntityDamageByEntityEvent(p, target)).isCancelled()) {
				// A hit always takes exactly one health point, and the event carries no damage
				// amount, unlike Bukkit, where the amount comes from the attack and handlers can
				// change it.
				target.setHealth(target.getHealth() - 1);
			}
			break;
		case "damage":
			if (!call(new EntityDamageEvent(p)).isCancelled()) {
				p.setHealth(p.getHealth() - 1);
			}
			break;
		case "hunger":
			if (!call(new FoodLevelChangeEvent(p)).isCancelled()) {
				p.setFoodLevel(p.getFoodLevel() - 1);
			}
			break;
		case "click":
			Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
			int slot = Integer.parseInt(a[2]);
			ItemStack item = inv.getItem(slot);
			if (!call(new InventoryClickEvent(p, inv, slot)).isCancelled() && item != null && inv.getItem(slot) == item) {
				inv.setItem(slot, null);
				server.print(p.getName() + " takes " + item);
			}
			break;
		case "place":
		case "break":
			Block block = block(server, a, 2);
			boolean place = a[1].equals("place");
			if (!call(place ? new BlockPlaceEvent(block, p) : new BlockBreakEvent(block, p)).isCancelled()) {
				// The held item is never used up by placing, and an empty hand places stone.
				block.setType(!place ? Material.AIR : hand.getType() != Material.AIR ? hand.getType() : Material.STONE);
			}
			break;
		case "drop":
			if (!call(new PlayerDropItemEvent(p)).isCancelled() && hand.getType() != Material.AIR) {
				p.getInventory().setItemInHand(null);
				server.print(p.getName() + " dropped " + hand);
			}
			break;
		case "pickup":
			if (!call(new PlayerPickupItemEvent(p)).isCancelled()) {
				Material kind = a.length > 2 ? Material.valueOf(a[2].toUpperCase()) : Material.COBBLESTONE;
				p.getInventory().addItem(new ItemStack(kind));
				server.print(p.getName() + " picked up " + kind);
			}
			break;
		case "inv":
			List<ItemStack> armor = new ArrayList<>();
			for (ItemStack piece : p.getInventory().getArmorContents()) {
				if (piece != null && piece.getType() != Material.AIR) armor.add(piece);
			}
			server.print("[" + p.getName() + "] inventory: " + p.getInventory() + "; armour: " + armor + "; held slot " + p.getInventory().getHeldItemSlot()
					+ (p.getOpenInventory() != null ? "; open: " + p.getOpenInventory().getTitle() : ""));
			break;
		case "sees":
			List<String> seen = new ArrayList<>();
			for (Player other : server.getOnlinePlayers()) {
				if (other != p && p.canSee(other)) seen.add(other.getName());
			}
			server.print("[" + p.getName() + "] sees " + seen);
			break;
		case "where":
			server.print("[" + p.getName() + "] at " + p.getLocation() + ", health " + (int) p.getHealth() + ", food " + p.getFoodLevel()
					+ ", " + p.getGameMode() + ", flight " + p.getAllowFlight() + ", flying " + p.isFlying());
			break;
		default:
			server.print("Unknown line: " + a[0] + " " + rest);
		}
	}

	static <E extends Event> E call(E event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	static Block block(Server server, String[] a, int from) {
		return server.getWorld().getBlockAt((int) Math.floor(num(a, from)), (int) Math.floor(num(a, from + 1)), (int) Math.floor(num(a, from + 2)));
	}

	static double num(String[] a, int i) {
		return Double.parseDouble(a[i]);
	}
}
