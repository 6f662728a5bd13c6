// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The console, or a player; prints what it gets as [name] text and keeps it for the tests.
 */
public class CommandSender {

	private final String name;
	public final List<String> received = new ArrayList<>();
	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

}
