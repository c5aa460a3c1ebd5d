/*
 * End-to-end checks of start-up, /mr reload and /mr setmodtype, read from the printed console
 * lines and from the config file in the run's folder.
 */
package fr.dalberia.mr;

import static fr.dalberia.mr.ServerRun.has;
import static fr.dalberia.mr.ServerRun.hasNot;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startCopiesConfigOnceAndLoadsIt() throws Exception {
		ServerRun run = new ServerRun();
		has(run.start(), "config.yml file created sucessfully", "config.yml file loaded sucessfully", "server is running mc version 1.8.8");
		assertTrue(new File(run.folder, "ModRevolution/config.yml").exists());
		// A second start on the same folder finds config.yml already there and only loads it.
		String again = run.start();
		hasNot(again, "config.yml file created sucessfully");
		has(again, "config.yml file loaded sucessfully");
	}

	@Test
	void wrongModerationTypeIsReported() throws Exception {
		// Survival is not one of the accepted types, so loading counts one error.
		String out = new ServerRun().config("moderation-type: practice", "moderation-type: survival").start();
		has(out, "wrong moderation type", "config.yml could not be loaded (1 error(s) detected)");
	}

	@Test
	void reloadListsOnlineStaff() throws Exception {
		// After the reload the staff list holds only Ann, so staff online at reload time are
		// picked up again.
		String out = ServerRun.play("join Ann mr.staff mr.mr mr.stafflist", "join Bob", "Ann /mr reload", "Ann /stafflist");
		has(out, "[Ann] Plugin reloaded successfully", "[Ann] - Ann");
		hasNot(out, "[Ann] - Bob", "[Ann] No staff online.");
	}

	@Test
	void mrHelpAndWrongCommand() throws Exception {
		String out = ServerRun.play("join Ann mr.mr", "join Bob", "Ann /mr", "Ann /mr nothing", "Bob /mr");
		has(out, "[Ann] /mr reload (reload configuration file)", "[Ann] Wrong command, use /mr for commands list",
				"[Bob] You don't have the permission to use this command.");
	}

	@Test
	void setmodtypeOnlyForTheAdminAccount() throws Exception {
		ServerRun run = new ServerRun();
		// Ann has mr.mr yet gets the wrong-command reply, so setmodtype depends on the account,
		// not a permission. "fly" is refused, and "HCF" is accepted and saved in lower case. /mod
		// shows the new type only after /mr reload.
		String out = run.start("join ExampleAdmin mr.mr mr.mod", "join Ann mr.mr", "Ann /mr setmodtype hcf",
				"ExampleAdmin /mr setmodtype fly", "ExampleAdmin /mr setmodtype HCF", "ExampleAdmin /mod", "ExampleAdmin /mod",
				"ExampleAdmin /mr reload", "ExampleAdmin /mod");
		has(out, "[Ann] Wrong command, use /mr for commands list", "[ExampleAdmin] Wrong argument (practice, hcf, custom)",
				"[ExampleAdmin] Moderation type modified successfully, apply changes by using /mr reload", "[ExampleAdmin] Type: PRACTICE",
				"[ExampleAdmin] Type: HCF");
		String config = new String(Files.readAllBytes(new File(run.folder, "ModRevolution/config.yml").toPath()), "UTF-8");
		assertTrue(config.contains("moderation-type: hcf"), config);
	}
}
