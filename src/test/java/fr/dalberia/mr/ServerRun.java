package fr.dalberia.mr;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;

import standin.Console;

/**
 * Starts the stand-in server on a fresh folder, loads the plug-in from the test class path as a
 * server does, plays console lines and returns what was printed.
 */
class ServerRun {

	final File folder;
	Server server;

	ServerRun() throws Exception {
		// A fresh temporary folder for each run, so config and report files never carry over
		// between tests.
		folder = Files.createTempDirectory("mr").toFile();
	}

	static String play(String... lines) throws Exception {
		return new ServerRun().start(lines);
	}

	String start(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		server = new Server(folder, new PrintStream(bytes, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		Console.run(server, new StringReader(String.join("\n", lines)));
		String out = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		// Any of these markers means a listener, command, task or script line failed, and the test
		// fails whatever else it asserts.
		for (String error : new String[] { "Could not pass", "internal error", "Bad line", "Task error", "Unknown line" }) {
			assertFalse(out.contains(error), out);
		}
		return out;
	}

	/** Changes the default config.yml before the start, e.g. ("moderation-type: practice", "moderation-type: hcf"). */
	ServerRun config(String from, String to) throws Exception {
		File config = new File(folder, "ModRevolution/config.yml");
		config.getParentFile().mkdirs();
		// Reads the shipped default by a path relative to the working directory, so tests must run
		// from the project root.
		String text = new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), StandardCharsets.UTF_8);
		Files.write(config.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/** The type of a block of the world after the run. */
	String block(int x, int y, int z) {
		return server.getWorld().getType(x, y, z).name();
	}

	static void has(String out, String... lines) {
		for (String line : lines) {
			// A trailing newline is required, so the whole line must match: "[Ann] - Bob" does not
			// match "[Ann] - Bob (OP)".
			assertTrue(out.contains(line + "\n"), "no line \"" + line + "\" in:\n" + out);
		}
	}

	static void hasNot(String out, String... lines) {
		for (String line : lines) {
			assertFalse(out.contains(line + "\n"), "line \"" + line + "\" in:\n" + out);
		}
	}
}
