/*
 * End-to-end checks of moderation mode, played through ServerRun. Entering the mode swaps the
 * inventory for a tool hotbar, grants flight and vanish, and blocks world changes and damage.
 * Leaving it, by command, by quitting or by death, gives everything back.
 */
package fr.dalberia.mr;

import static fr.dalberia.mr.ServerRun.has;
import static fr.dalberia.mr.ServerRun.hasNot;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModerationTest {

	/**
	 * The expected hotbar of the practice layout; a suffix such as :10 is the item's data value,
	 * and {KNOCKBACK=5} lists its enchantments.
	 */
	static final String PRACTICE = "[Mod] inventory: 0 ARROW Random Teleportation, 1 BOOK Report History, 2 WOOD_SWORD Knockback Tester {KNOCKBACK=5}, "
			+ "3 CHEST Inventory Seeker, 4 WATCH Click Tester, 5 PACKED_ICE Freeze, 6 NAME_TAG Punishment, 7 INK_SACK:10 Vanish :  ON, "
			+ "8 REDSTONE Leave Moderation Mode; armour: []; held slot 0";

	@Test
	void modGivesHotbarFlightAndVanishThenRestores() throws Exception {
		// The INK_SACK picked up before /mod must come back in slot 0 after leaving, and click 3
		// made in mode changes nothing.
		String out = ServerRun.play("join Mod mr.mod", "join Bob", "Mod pickup INK_SACK", "Mod /mod", "Mod click 3", "Mod inv", "Mod where", "Bob sees", "Mod /mod",
				"Mod inv", "Mod where", "Bob sees", "Bob /mod");
		has(out, "[Mod] Moderation mode enabled", "[Mod] Type: PRACTICE", "[Mod] Online players: 2", PRACTICE,
				"[Mod] at 0.5 61.0 0.5, health 20, food 20, SURVIVAL, flight true, flying true", "[Bob] sees []",
				"[Mod] Moderation mode disabled", "[Mod] inventory: 0 INK_SACK; armour: []; held slot 0",
				"[Mod] at 0.5 61.0 0.5, health 20, food 20, SURVIVAL, flight false, flying false", "[Bob] sees [Mod]",
				"[Bob] You don't have the permission to use this command.");
	}

	@Test
	void customLayoutComesFromConfig() throws Exception {
		// Swaps one line of the default config before the start, so the custom layout is read at
		// load.
		String out = new ServerRun().config("moderation-type: practice", "moderation-type: custom").start("join Mod op", "Mod /mod", "Mod inv");
		has(out, "[Mod] Type: CUSTOM", "[Mod] inventory: 0 ARROW Random Teleportation, 1 COMPASS Teleportation Tool, 2 DIAMOND_ORE Xray Spotter, "
				+ "3 STICK Kill Wand, 4 CARPET Better View, 5 WATCH Click Tester, 6 PACKED_ICE Freeze, 7 INK_SACK:10 Vanish :  ON, "
				+ "8 REDSTONE Leave Moderation Mode; armour: []; held slot 0");
	}

	@Test
	void moderatorsCannotChangeTheWorldOrBeHurt() throws Exception {
		ServerRun run = new ServerRun();
		// Mod's place and break leave air at y 61 and stone at y 60, while Bob's go through.
		// Damage and hunger each cost Bob a point but cost Mod nothing.
		String out = run.start("join Mod op", "join Bob", "Mod /mod", "Mod hold 7", "Mod place 1 61 1", "Bob place 2 61 2",
				"Mod break 1 60 1", "Bob break 2 60 2", "Mod damage", "Mod hunger", "Bob damage", "Bob hunger", "Mod drop", "Mod pickup",
				"Bob pickup", "Bob drop", "Mod where", "Bob where", "Mod inv");
		assertEquals("AIR", run.block(1, 61, 1));
		assertEquals("STONE", run.block(1, 60, 1));
		assertEquals("STONE", run.block(2, 61, 2));
		assertEquals("AIR", run.block(2, 60, 2));
		has(out, "[Mod] at 0.5 61.0 0.5, health 20, food 20, SURVIVAL, flight true, flying true",
				"[Bob] at 0.5 61.0 0.5, health 19, food 19, SURVIVAL, flight false, flying false", "Bob picked up COBBLESTONE",
				"Bob dropped COBBLESTONE");
		hasNot(out, "Mod picked up COBBLESTONE");
		// The drop attempt leaves the vanish dye in slot 7.
		assertTrue(out.contains("7 INK_SACK:10 Vanish :  ON"), out);
	}

	@Test
	void moderatorsHitOnlyWithTheKnockbackTester() throws Exception {
		// A hit while slot 0 is held does no damage. Bob loses a point only after the hit with
		// slot 2, the knockback tester, and Bob cannot hurt Mod.
		String out = ServerRun.play("join Mod op", "join Bob", "Mod /mod", "Mod hit Bob", "Bob where", "Mod hold 2", "Mod hit Bob",
				"Bob where", "Bob hit Mod", "Mod where");
		has(out, "[Bob] at 0.5 61.0 0.5, health 20, food 20, SURVIVAL, flight false, flying false",
				"[Bob] at 0.5 61.0 0.5, health 19, food 20, SURVIVAL, flight false, flying false",
				"[Mod] at 0.5 61.0 0.5, health 20, food 20, SURVIVAL, flight true, flying true");
	}

	@Test
	void quittingLeavesModerationMode() throws Exception {
		// Cid, who is staff, also quits, so the staff list shows only Bob, and the moderators map
		// must end empty.
		String out = ServerRun.play("join Mod op", "join Cid mr.staff", "join Bob mr.staff mr.stafflist", "Mod /mod", "quit Mod",
				"quit Cid", "Bob /stafflist");
		has(out, "[Mod] Moderation mode disabled", "[Bob] - Bob");
		hasNot(out, "[Bob] - Mod", "[Bob] - Cid");
		assertTrue(Main.getInstance().moderators.isEmpty());
	}

	@Test
	void deathInModerationModeIsSilent() throws Exception {
		// With kill-on-disable-moderation on, leaving the mode kills Mod with no death message and
		// no drops. He respawns at 0.5 61 0.5, holding the cobblestone he picked up before.
		String out = new ServerRun().config("kill-on-disable-moderation: false", "kill-on-disable-moderation: true")
				.start("join Mod op", "join Bob", "Mod move 5 61 5", "Mod pickup", "Mod /mod", "Mod /mod", "Mod where", "Mod inv");
		hasNot(out, "[Bob] Mod died");
		assertTrue(!out.contains("Mod dropped"), out);
		has(out, "[Mod] at 0.5 61.0 0.5, health 20, food 20, SURVIVAL, flight false, flying false",
				"[Mod] inventory: 0 COBBLESTONE; armour: []; held slot 0");
	}

	@Test
	void newcomersDoNotSeeModerators() throws Exception {
		// Players who join after Mod vanished do not see him, even an op, until that op enters
		// moderation mode; moderators in the mode then see each other.
		String out = ServerRun.play("join Mod op", "join Bob", "Mod /mod", "join Eve", "join Ann op", "Eve sees", "Ann sees", "Ann /mod",
				"Ann sees", "Mod sees");
		has(out, "[Eve] sees [Bob, Ann]", "[Ann] sees [Bob, Eve]", "[Ann] sees [Mod, Bob, Eve]", "[Mod] sees [Bob, Eve, Ann]");
	}
}
