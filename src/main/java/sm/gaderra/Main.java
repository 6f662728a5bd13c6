/*
 * Enables the plug-in: saves messages.yml to the data folder, loads it for getMessages, binds
 * seven commands to their executors and registers the ChatManager and Freeze instances as event
 * listeners.
 */
package sm.gaderra;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import sm.gaderra.comandos.Broadcast;
import sm.gaderra.comandos.ChatManager;
import sm.gaderra.comandos.ClearArmor;
import sm.gaderra.comandos.ClearInv;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.PlayerInfo;
import sm.gaderra.comandos.Report;

public class Main extends JavaPlugin {
	
	/**
	 * Colour-translated tag; the test expects the console refusal message to start with it.
	 */
	public String nombre = ChatColor.translateAlternateColorCodes('&', "&8[&6StaffMode&8]");
	private FileConfiguration messages;

	@Override
	public void onEnable() {
		// messages.yml is copied from the jar only the first time, so the server's edits stay.
		saveResource("messages.yml", false);
		// Reads the data-folder copy rather than the jar, so it depends on the saveResource call
		// above running first.
		messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
		// Each is built once and serves as both executor and listener, so both roles share one
		// object's state.
		ChatManager chatManager = new ChatManager(this);
		Freeze freeze = new Freeze(this);
		getCommand("broadcast").setExecutor(new Broadcast(this));
		getCommand("chatmanager").setExecutor(chatManager);
		getCommand("cleararmor").setExecutor(new ClearArmor(this));
		getCommand("clearinv").setExecutor(new ClearInv(this));
		getCommand("freeze").setExecutor(freeze);
		getCommand("playerinfo").setExecutor(new PlayerInfo(this));
		getCommand("report").setExecutor(new Report(this));
		getServer().getPluginManager().registerEvents(chatManager, this);
		getServer().getPluginManager().registerEvents(freeze, this);
	}

	public FileConfiguration getMessages() {
		return messages;
	}

}
