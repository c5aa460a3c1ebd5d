/*
 * End-to-end checks of /report and /hreport: staff alerts with clickable follow-ups, a cooldown
 * between reports, one YAML file per reported player, and listing and clearing that history.
 */
package fr.dalberia.mr;

import static fr.dalberia.mr.ServerRun.has;
import static fr.dalberia.mr.ServerRun.hasNot;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ReportTest {

	@Test
	void reportReachesStaffAndIsWrittenWithCooldown() throws Exception {
		ServerRun run = new ServerRun();
		String out = run.start("join Ann mr.staff", "join Bob", "join Cid", "Bob /report Cid fly hack", "Bob /report Cid again");
		has(out, "[Bob] You reported Cid for fly hack ", "[Ann] Bob reported Cid", "[Ann] Reason: fly hack ",
				"[Ann] [Teleport] (click: /tp Cid)", "[Ann] [History] (click: /hreport Cid)", "[Ann] [Clear history] (click: /hreport Cid clear)",
				"[Bob] Please wait before reporting again.");
		hasNot(out, "[Bob] Bob reported Cid");
		// The file is named by the name-based UUID of "OfflinePlayer:" plus the player's name, the
		// UUID an offline-mode server gives that player.
		File file = new File(run.folder, "ModRevolution/report/" + UUID.nameUUIDFromBytes("OfflinePlayer:Cid".getBytes("UTF-8")) + ".yml");
		String yml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// The stored reason ends with a space, as in the chat lines above.
		assertTrue(yml.contains("number: 1") && yml.contains("reporter: Bob") && yml.contains("reason: 'fly hack '"), yml);
	}

	@Test
	void reportNeedsAnOnlinePlayerAndAReason() throws Exception {
		String out = ServerRun.play("join Bob", "Bob /report Cid", "Bob /report Zed cheats");
		has(out, "[Bob] Usage: /report <player> <reason>", "[Bob] Zed is not online.");
	}

	@Test
	void historyListsAndClears() throws Exception {
		ServerRun run = new ServerRun();
		// Bob quits before the history is read, and his report is still listed. Entries are
		// numbered from 0 in the order they were made.
		String out = run.start("join Ann mr.hreport", "join Bob", "join Dan", "join Cid", "Ann /hreport Cid", "Bob /report Cid fly",
				"Dan /report Cid reach", "quit Bob", "Ann /hreport Cid", "Ann /hreport Cid all", "Ann /hreport", "Ann /hreport Zed", "join Bob", "Bob /hreport Cid",
				"Ann /hreport Cid clear", "Ann /hreport Cid");
		has(out, "[Ann] This player has never been reported.", "[Ann] Reports: 2", "[Ann] #0 fly ", "[Ann] #1 reach ",
				"[Ann] Usage: /hreport <player> [clear]", "[Ann] This player is not online.", "[Bob] You don't have the permission to use this command.",
				"[Ann] Report history of Cid cleared.");
		// The never-reported message must appear again after the clear.
		assertTrue(out.substring(out.indexOf("cleared.")).contains("never been reported"), out);
	}
}
