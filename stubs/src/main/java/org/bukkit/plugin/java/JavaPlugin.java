// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;

	/**
	 * Called by the server before onEnable().
	 */
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/**
	 * Copies a file of the plug-in's jar into its data folder; an existing copy stays unless replace.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		if(out.exists() && !replace) {
			return;
		}
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			dataFolder.mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
