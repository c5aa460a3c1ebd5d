/*
 * End-to-end checks of freezing, confessing, the Punishment menus and click counting, each played
 * through ServerRun. A ban shows up as the console line printed for a dispatched command.
 */
package fr.dalberia.mr;

import static fr.dalberia.mr.ServerRun.has;
import static fr.dalberia.mr.ServerRun.hasNot;

import org.junit.jupiter.api.Test;

/** /freeze, /admit, /ss and its menus, /verif. */
class PunishmentTest {

	@Test
	void frozenPlayersStayInPlace() throws Exception {
		// Bob's move while frozen leaves him at spawn. The second /freeze unfreezes him, and his
		// next move goes through.
		String out = ServerRun.play("join Mod mr.freeze", "join Bob", "Mod /freeze", "Mod /freeze Zed", "Bob /freeze Mod", "Mod /freeze Bob",
				"Bob move 5 61 5", "Bob where", "Mod /freeze Bob", "Bob move 6 61 6", "Bob where");
		has(out, "[Mod] Usage: /freeze <player>", "[Mod] This player is not online.", "[Bob] You don't have the permission to use this command.",
				"[Bob] You have been frozen by a moderator.", "[Mod] Bob has been frozen.", "[Bob] at 0.5 61.0 0.5, health 20, food 20, SURVIVAL, flight false, flying false",
				"[Bob] You have been unfrozen.", "[Mod] Bob has been unfrozen.", "[Bob] at 6.0 61.0 6.0, health 20, food 20, SURVIVAL, flight false, flying false");
	}

	@Test
	void admitBansOnlyAFrozenPlayer() throws Exception {
		// The first /admit is refused because Bob is not frozen; after he confesses he is no
		// longer frozen and can move.
		String out = ServerRun.play("join Mod op", "join Bob", "Bob /admit", "Mod /freeze Bob", "Bob /admit", "Bob move 6 61 6", "Bob where");
		has(out, "[Bob] You are not frozen.", "console runs: /tempban Bob 15d Admitted cheating",
				"[Bob] at 6.0 61.0 6.0, health 20, food 20, SURVIVAL, flight false, flying false");
	}

	@Test
	void punishmentMenuBansThroughTheConsole() throws Exception {
		// Slot clicks walk the menus: 0 then 1 bans for Fly, 1 then 0 for SS refusal, and 1 then 1
		// for Ban evading.
		String out = ServerRun.play("join Mod mr.ss", "join Bob", "Mod /ss", "Mod /ss Zed", "Bob /ss Mod", "Mod /ss Bob", "Mod click 0",
				"Mod click 1", "Mod /ss Bob", "Mod click 1", "Mod click 0", "Mod /ss Bob", "Mod click 1", "Mod click 1", "Mod inv");
		has(out, "[Mod] Usage: /ss <player>", "[Mod] This player is not online.", "[Bob] You don't have the permission to use this command.",
				"[Mod] opens \"Bob Punishment\": 0 DIAMOND_SWORD Cheat, 1 PAPER Other",
				"[Mod] opens \"Bob Cheat\": 0 PAPER AntiKB, 1 PAPER Fly, 2 PAPER SpeedHack, 3 PAPER Reach, 4 PAPER Aimbot, 5 PAPER Regedit, "
						+ "6 PAPER Regen, 7 PAPER Timer, 8 PAPER AutoPot, 9 PAPER BowAimbot, 10 PAPER AutoArmor, 11 PAPER KillAura",
				"console runs: /tempban Bob 30d Fly", "[Mod] opens \"Bob Other\": 0 PAPER SS Refusal, 1 PAPER Ban Evading",
				"console runs: /tempban Bob 30d SS refusal", "console runs: /tempban Bob 60d Ban evading",
				"[Mod] inventory: ; armour: []; held slot 0");
		// The Other button was not taken out of the menu.
		hasNot(out, "Mod takes PAPER Other");
	}

	@Test
	void verifReportsTheClicksOfEachSecond() throws Exception {
		// Mod's second /verif and Ann's /verif on Bob are both refused while Mod's check runs;
		// once it ends, Ann can start her own.
		String out = ServerRun.play("join Mod mr.verif", "join Ann mr.verif", "join Bob", "Mod /verif", "Mod /verif Zed", "Bob /verif Mod",
				"Mod /verif Bob", "Mod /verif Ann", "Ann /verif Bob", "wait 0.5", "Bob left", "Bob left", "Bob left 1 60 1", "wait 1",
				"Bob left", "Bob left", "Bob left", "Bob right", "Bob left", "Bob left", "wait 5", "Ann /verif Bob");
		// Three left clicks land in the first counted second and five in the next, because the
		// right click is not counted. The later seconds are empty, and the report lists the newest
		// second first.
		has(out, "[Mod] Usage: /verif <player>", "[Mod] Zed is not online.", "[Bob] You don't have the permission to use this command.",
				"[Mod] Counting the clicks of Bob...", "[Mod] A click check is already running.", "[Ann] A click check is already running.",
				"[Mod] Clicks of Bob, last second first:\n[Mod] 0 cps\n[Mod] 0 cps\n[Mod] 0 cps\n[Mod] 5 cps\n[Mod] 3 cps",
				"[Ann] Counting the clicks of Bob...");
	}
}
