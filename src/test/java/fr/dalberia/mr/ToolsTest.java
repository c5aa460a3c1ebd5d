/*
 * End-to-end checks of the moderation hotbar tools in the practice and hcf layouts: the moderator
 * holds a slot and right- or left-clicks a player, the air or a block.
 */
package fr.dalberia.mr;

import static fr.dalberia.mr.ServerRun.has;
import static fr.dalberia.mr.ServerRun.hasNot;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The hotbar tools of listeners.ModeratorItems. */
class ToolsTest {

	@Test
	void practiceToolsOnAPlayer() throws Exception {
		// Slots 1, 3, 4, 5 and 6 are the report history, inventory view, click tester, freeze and
		// punishment tools. Click 0 in Bob's inventory is cancelled, so he keeps his cobblestone.
		String out = ServerRun.play("join Mod op", "join Bob", "Bob pickup", "Mod /mod", "Mod hold 1", "Mod right Bob", "Mod hold 3", "Mod right Bob",
				"Mod click 0", "Mod hold 4", "Mod right Bob", "Mod hold 5", "Mod right Bob", "Mod hold 6", "Mod right Bob", "Bob inv");
		has(out, "[Mod] This player has never been reported.", "[Mod] opens \"Inventory\": 0 COBBLESTONE", "[Mod] Counting the clicks of Bob...",
				"[Mod] Bob has been frozen.", "[Mod] opens \"Bob Punishment\": 0 DIAMOND_SWORD Cheat, 1 PAPER Other",
				"[Bob] inventory: 0 COBBLESTONE; armour: []; held slot 0");
	}

	@Test
	void practiceToolsInTheAir() throws Exception {
		String out = ServerRun.play("join Mod op", "Mod /mod", "Mod right", "join Bob", "Bob move 9 61 9", "Mod right", "Mod where",
				"Mod hold 7", "Mod right", "Bob sees", "Mod inv", "Mod right", "Bob sees", "Mod hold 8", "Mod right");
		hasNot(out, "[Mod] Teleported to Mod.");
		has(out, "[Mod] Teleported to Bob.", "[Mod] at 9.0 61.0 9.0, health 20, food 20, SURVIVAL, flight true, flying true",
				"[Mod] Vanish: OFF", "[Bob] sees [Mod]", "[Mod] Vanish: ON", "[Bob] sees []", "[Mod] Moderation mode disabled");
		// Turns the whole inventory line into "dye" only if slot 7 shows the OFF variant, so has()
		// can check it without spelling out the other slots.
		has(out.replaceAll("\\[Mod\\] inventory: .*7 INK_SACK:1 Vanish :  OFF.*", "dye"), "dye");
	}

	@Test
	void hcfTools() throws Exception {
		ServerRun run = new ServerRun().config("moderation-type: practice", "moderation-type: hcf");
		// Pitch 90 looks straight down, so the compass lands on the block below. The spotter turns
		// gold ore and stone into diamond ore, the left click restores both, and the block changed
		// after that stays diamond.
		String out = run.start("join Mod op", "join Bob", "Mod /mod", "Mod hold 1", "Mod right", "Mod move 3 70 3 0 90", "Mod right",
				"Mod where", "Mod hold 3", "setblock 5 60 5 GOLD_ORE", "Mod right 5 60 5", "Mod right 6 60 6", "Mod left", "Mod right 7 60 7",
				"Mod hold 4", "Mod right Bob", "Mod hold 5", "Mod right Bob", "Bob where");
		has(out, "[Mod] No block in sight.", "[Mod] at 3.5 61.0 3.5, health 20, food 20, SURVIVAL, flight true, flying true",
				"[Mod] Diamond ore placed.", "[Mod] Diamond ores removed.", "[Mod] Bob died", "[Mod] Bob has been killed.",
				"[Bob] at 0.5 61.0 0.5, health 0, food 20, SURVIVAL, flight false, flying false");
		assertEquals("GOLD_ORE", run.block(5, 60, 5));
		assertEquals("STONE", run.block(6, 60, 6));
		assertEquals("DIAMOND_ORE", run.block(7, 60, 7));
	}
}
