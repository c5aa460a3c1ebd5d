/*
 * Stores and announces player reports. Each reported player has a YAML file named after their UUID
 * in the report folder of the plugin's data folder. It holds a count under number and entries
 * under report.#i with the reporter's name and the reason. create writes a file with number 0.
 * save loads it, raises number by one and writes the entry under this report's reportId, so the id
 * must equal the old count to keep entries at 0..number-1, which getHistory reads back. send shows
 * the report to everyone in mods, followed by clickable teleport, history and clear lines.
 */
package fr.dalberia.mr.object;

import fr.dalberia.mr.Main;
import fr.dalberia.mr.utils.Messages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Report {

	private UUID reporterUuid;
	private UUID reportedUuid;
	private String reason;
	private int reportId;

	public Report(UUID reportedUuid, UUID reporterUuid, String reason, int reportId) {
		this.reportedUuid = reportedUuid;
		this.reporterUuid = reporterUuid;
		this.reason = reason;
		this.reportId = reportId;
	}

	/**
	 * Returns null when the player has no report file, and an empty list when number is 0. The
	 * reporter is stored by name and looked up among online players; an offline one leaves a null uuid.
	 */
	public static List<Report> getHistory(Player t) {
		final File file = new File(Main.getInstance().getDataFolder() + "/report", t.getUniqueId() + ".yml");

		if (file.exists()) {
			final ArrayList<Report> reports = new ArrayList<>();
			final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			// getInt gives 0 when the key is absent, so such a file also yields an empty list.
			final int number = config.getInt("number");

			// Reads indices 0 to number-1, matching how save numbers entries. A missing reason
			// comes back as null.
			for (int i = 0; i != number; i++) {
				final Player p = Bukkit.getPlayer(config.getString("report.#" + i + ".reporter"));
				String reason = config.getString("report.#" + i + ".reason");
				// The index i becomes the report id, so it matches the report.#i key it was read
				// from.
				Report report = new Report(t.getUniqueId(), p == null ? null : p.getUniqueId(), reason, i);
				reports.add(report);
			}

			return reports;

		} else {
			return null;
		}
	}

	public void send() {
		// Both players are looked up online by UUID; their names fill the message text and the
		// click commands.
		final Player p = Bukkit.getPlayer(reporterUuid);
		final Player t = Bukkit.getPlayer(reportedUuid);

		TextComponent tp = new TextComponent(Messages.reporttp);
		// RUN_COMMAND makes the client run /tp to the reported player when a moderator clicks the
		// line, and the hover text names that player.
		tp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tp " + t.getName()));
		tp.setHoverEvent(
				new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Messages.reporttph.replace("{player}", t.getName())).create()));

		TextComponent report = new TextComponent(Messages.reporth);
		report.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/hreport " + t.getName()));
		report.setHoverEvent(
				new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Messages.reporthistoryh.replace("{player}", t.getName())).create()));

		TextComponent clear = new TextComponent(Messages.reporthistoryclear);
		// Clicking this line runs /hreport with the reported name followed by clear.
		clear.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/hreport " + t.getName() + " clear"));
		clear.setHoverEvent(
				new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Messages.reporthistoryclearh.replace("{player}", t.getName())).create()));

		// Each moderator gets the text block first and the three clickable lines after it, each
		// clickable line as its own message.
		for (Player mod : Main.getInstance().mods) {
			// first message
			mod.sendMessage(Messages.messagewall + "\n\n"
					+ Messages.reportplayer.replace("{player}", p.getName()).replace("{target}", t.getName()) + "\n"
					+ Messages.reportreason.replace("{reason}", reason));
			mod.spigot().sendMessage(tp);
			mod.spigot().sendMessage(report);
			mod.spigot().sendMessage(clear);
			mod.sendMessage(Messages.messagewall);
		}
	}

	public void create() {
		final Player p = Bukkit.getPlayer(reportedUuid);

		// The path is built from the online player's UUID. Saving a new configuration overwrites
		// any file already there, leaving only number 0.
		final File file = new File(Main.getInstance().getDataFolder() + "/report", p.getUniqueId() + ".yml");
		final YamlConfiguration config = new YamlConfiguration();

		config.set("number", 0);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void save() {
		final Player p = Bukkit.getPlayer(reportedUuid);
		final Player t = Bukkit.getPlayer(reporterUuid);

		final File file = new File(Main.getInstance().getDataFolder() + "/report", p.getUniqueId() + ".yml");
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

		// number is raised before the entry is written. For example, number 2 and reportId 2 give
		// number 3 and the key report.#2.
		config.set("number", config.getInt("number") + 1);
		// The reporter is stored by name, and getHistory later turns it back into a player through
		// the online list.
		config.set("report.#" + reportId + ".reporter", t.getName());
		config.set("report.#" + reportId + ".reason", reason);

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public UUID getReporterUuid() {
		return reporterUuid;
	}

	public void setReporterUuid(UUID reporterUuid) {
		this.reporterUuid = reporterUuid;
	}

	public UUID getReportedUuid() {
		return reportedUuid;
	}

	public void setReportedUuid(UUID reportedUuid) {
		this.reportedUuid = reportedUuid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}
}
