// Stand-in for the server API (stubs/): a plain replacement of Bukkit, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;

	/** Called by the server before onEnable, as a server loads a plug-in. */
	public void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getCommand(name);
	}

	/** Copies a file of the plug-in's jar into the data folder, unless it is there and replace is false. */
	public void saveResource(String path, boolean replace) {
		File out = new File(dataFolder, path);
		if (out.exists() && !replace) {
			return;
		}
		out.getParentFile().mkdirs();
		// Unlike Bukkit, which throws IllegalArgumentException, a resource missing from the jar
		// gives a NullPointerException here.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot save " + path, e);
		}
	}

	public void onEnable() {
	}
}
