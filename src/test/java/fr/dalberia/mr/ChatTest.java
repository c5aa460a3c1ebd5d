/*
 * End-to-end checks of the chat features, played through ServerRun. "join Name perms" connects a
 * player with those permissions, and "Name ..." makes that player act. Each test then matches the
 * printed lines, where "[Name]" marks what that player received.
 */
package fr.dalberia.mr;

import static fr.dalberia.mr.ServerRun.has;
import static fr.dalberia.mr.ServerRun.hasNot;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Staff chat, staff list, miners, the Chat Manager, chat lock, slow mode and command spy. */
class ChatTest {

	@Test
	void staffChatReachesOnlyStaff() throws Exception {
		// A leading % sends one message to staff without turning staff chat on, but only for a
		// player with mr.staff; Bob's %public goes to public chat unchanged.
		String out = ServerRun.play("join Ann mr.staff", "join Cid mr.staff", "join Bob", "Ann /sc", "Ann say hi staff", "Cid say %psst",
				"Bob say %public", "Bob /sc", "Ann /staffchat", "Ann say hi all");
		has(out, "[Ann] Staff chat on", "[Cid] [Staff] Ann: hi staff", "[Ann] [Staff] Cid: psst", "[Bob] <Bob> %public",
				"[Bob] You don't have the permission to use this command.", "[Ann] Staff chat off", "[Bob] <Ann> hi all");
		hasNot(out, "[Bob] [Staff] Ann: hi staff", "[Bob] [Staff] Cid: psst");
	}

	@Test
	void staffListAndMiners() throws Exception {
		// Bob joined as op, so he is listed with (OP); after moving to y 24.9 he shows up as a
		// miner at y 24.
		String out = ServerRun.play("join Ann mr.stafflist modrevolution.miners", "Ann /stafflist", "Ann /miners", "join Bob op", "Bob move 3 24.9 3",
				"Ann /stafflist", "Ann /miners", "join Cid", "Cid /miners");
		has(out, "[Ann] No staff online.", "[Ann] Nobody is mining.", "[Ann] - Bob (OP)", "[Ann] Bob at y 24 (click: /tp Bob)",
				"[Cid] You don't have the permission to use this command.");
	}

	@Test
	void chatManagerMenu() throws Exception {
		// The clicks go to slots 0, 1, 2 and 8 of the open menu: clear, slow, lock and close.
		String out = ServerRun.play("join Ann mr.chat mr.lockchat mr.slowchat", "join Bob", "Bob /chat", "Ann /chat", "Ann click 0", "Ann click 1",
				"Ann click 2", "Bob say hello", "Ann click 8", "Ann inv");
		has(out, "[Bob] You don't have the permission to use this command.",
				"[Ann] opens \"Chat Manager\": 0 LAVA_BUCKET Clear Chat, 1 SNOW_BALL Slow Chat, 2 TRIPWIRE_HOOK Lock Chat, 8 REDSTONE Close",
				"[Bob] Slow mode: one message every 5 seconds (by Ann)", "[Bob] The chat has been locked by Ann", "[Bob] the chat is locked !",
				"[Ann] inventory: ; armour: []; held slot 0");
		// Builds 100 copies of the line Bob prints for a blank message, which checks that the
		// clear button sent all 100.
		assertTrue(out.contains(new String(new char[100]).replace("\0", "[Bob]  \n")), out);
		// The click was cancelled, so the button stays in the menu and Ann's inventory stays
		// empty.
		hasNot(out, "Ann takes LAVA_BUCKET Clear Chat");
	}

	@Test
	void lockedChatSpeaksOnlyForHoldersOfMrLockchat() throws Exception {
		// The last line has no player name, so it runs as the console, and the console can lock
		// the chat too.
		String out = ServerRun.play("join Ann mr.lockchat", "join Bob", "Bob /lockchat", "Ann /lockchat", "Bob say hello", "Ann say still here",
				"Ann /lockchat", "Bob say hello again", "/lockchat");
		has(out, "[Bob] You don't have the permission to use this command.", "[Ann] The chat has been locked by Ann", "[Bob] the chat is locked !",
				"[Bob] <Ann> still here", "[Bob] The chat has been unlocked by Ann", "[Ann] <Bob> hello again", "[Bob] The chat has been locked by CONSOLE");
		hasNot(out, "[Ann] <Bob> hello");
	}

	@Test
	void slowChatAllowsOneMessagePerPeriod() throws Exception {
		// "ten" is rejected as not a number. Ann holds mr.slowchat and is not slowed, while Bob's
		// second message inside the period is dropped.
		String out = ServerRun.play("join Ann mr.slowchat", "join Bob", "Bob /slowchat", "Ann /slowchat ten", "Ann /slowchat 10", "Bob say one",
				"Bob say two", "Ann say a", "Ann say b", "Ann /slowchat", "Bob say three");
		has(out, "[Bob] You don't have the permission to use this command.", "[Ann] slow time must be a number !",
				"[Bob] Slow mode: one message every 10 seconds (by Ann)", "[Ann] <Bob> one", "[Bob] slow mode, wait 10 seconds !",
				"[Bob] <Ann> a", "[Bob] <Ann> b", "[Bob] Slow mode disabled", "[Ann] <Bob> three");
		hasNot(out, "[Ann] <Bob> two");
	}

	@Test
	void spiesSeeOtherPlayersCommands() throws Exception {
		// Ann's own commands are not echoed back to her, and nothing is echoed after she turns spy
		// off.
		String out = ServerRun.play("join Ann mr.spy", "join Bob", "Bob /spy", "Ann /spy", "Bob /report Ann spam", "Ann /report Bob x", "Ann /spy",
				"Bob /stafflist");
		has(out, "[Bob] You don't have the permission to use this command.", "[Ann] Command spy on", "[Ann] [Spy] Bob: /report Ann spam",
				"[Ann] Command spy off");
		hasNot(out, "[Ann] [Spy] Ann: /report Bob x", "[Ann] [Spy] Bob: /stafflist");
	}
}
