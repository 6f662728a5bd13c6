// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player who joined with a fixed set of permissions; a new player's stats never change here.
 */
public class Player extends CommandSender {

	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	public Player(String name, Collection<String> permissions) {
		super(name);
		this.permissions = new HashSet<>(permissions);
	}

	public String getDisplayName() {
		return getName();
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public double getHealth() {
		return 20.0;
	}

	public int getFoodLevel() {
		return 20;
	}

	public int getLevel() {
		return 0;
	}

	public boolean getAllowFlight() {
		return false;
	}

	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

}
