// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	private static Server server;

	/**
	 * Bukkit refuses a second server; this replaces it for each new Server.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static List<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

}
