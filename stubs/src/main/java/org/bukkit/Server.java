// Stand-in for a Minecraft server (stubs/), not the real one: it loads one plug-in jar through its plugin.yml
// and reads the console lines of the README from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final CommandSender console = new CommandSender("console");
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.loadPlugin(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.consoleLine(line);
			}catch(RuntimeException e) {
				server.console.sendMessage("Cannot do: " + line + " (" + e + ")");
			}
		}
	}

	/**
	 * Reads plugin.yml from the jar (or classes folder), declares its commands, creates the main
	 * class and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			// Only usage is read; Bukkit also registers aliases from plugin.yml and checks a
			// declared permission before running the executor.
			commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * One console line: join NAME PERMISSIONS..., quit NAME, give NAME MATERIAL, inv NAME,
	 * move NAME, /command typed at the console, NAME /command, or NAME chat text.
	 */
	public void consoleLine(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].startsWith("/")) {
			dispatchCommand(console, line.trim().substring(1));
			return;
		}
		if(words[0].equals("join")) {
			players.add(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		boolean action = Arrays.asList("quit", "give", "inv", "move").contains(words[0]);
		Player p = getPlayer(action ? words[1] : words[0]);
		if(p == null) {
			console.sendMessage("No such player: " + line);
			return;
		}
		if(words[0].equals("quit")) {
			players.remove(p);
		}else if(words[0].equals("give")) {
			give(p.getInventory(), Material.valueOf(words[2].toUpperCase()));
		}else if(words[0].equals("inv")) {
			PlayerInventory inv = p.getInventory();
			String storage = "";
			for(ItemStack item : inv.getContents()) {
				if(item != null && item.getType() != Material.AIR) {
					storage = storage + " " + item.getType();
				}
			}
			console.sendMessage(p.getName() + " armour: " + type(inv.getHelmet()) + " " + type(inv.getChestplate()) + " "
					+ type(inv.getLeggings()) + " " + type(inv.getBoots()) + "; storage:" + storage);
		}else if(words[0].equals("move")) {
			PlayerMoveEvent move = new PlayerMoveEvent(p);
			pluginManager.callEvent(move);
			console.sendMessage(p.getName() + (move.isCancelled() ? " cannot move" : " moved"));
		}else if(words.length > 1 && words[1].startsWith("/")) {
			dispatchCommand(p, line.trim().substring(words[0].length()).trim().substring(1));
		}else {
			chat(p, line.trim().substring(words[0].length()).trim());
		}
	}

	private static String type(ItemStack item) {
		return item == null ? "AIR" : item.getType().toString();
	}

	private static void give(PlayerInventory inv, Material material) {
		ItemStack item = new ItemStack(material);
		String name = material.name();
		if(name.endsWith("_HELMET")) {
			inv.setHelmet(item);
		}else if(name.endsWith("_CHESTPLATE")) {
			inv.setChestplate(item);
		}else if(name.endsWith("_LEGGINGS")) {
			inv.setLeggings(item);
		}else if(name.endsWith("_BOOTS")) {
			inv.setBoots(item);
		}else {
			ItemStack[] contents = inv.getContents();
			for(int i=0;i<contents.length;i++) {
				if(contents[i] == null || contents[i].getType() == Material.AIR) {
					contents[i] = item;
					break;
				}
			}
			inv.setContents(contents);
		}
	}

	private void chat(Player p, String text) {
		AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(p);
		PlayerChatEvent sync = new PlayerChatEvent(p);
		pluginManager.callEvent(async);
		pluginManager.callEvent(sync);
		if(!async.isCancelled() && !sync.isCancelled()) {
			broadcastMessage("<" + p.getDisplayName() + "> " + text);
		}
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Returns nothing, where Bukkit's broadcastMessage returns how many received the message.
	 */
	public void broadcastMessage(String message) {
		for(Player p : players) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/**
	 * Only a whole name matches here, ignoring case; Bukkit's getPlayer also falls back to an
	 * online player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		for(Player p : players) {
			if(p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Returns the live list, so a caller can add or remove players; Bukkit gives a read-only view.
	 */
	public List<Player> getOnlinePlayers() {
		return players;
	}

}
