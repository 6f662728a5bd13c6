/*
 * Freezes a named online player. The player is added to a shared static list, and the movement
 * listener cancels every move from anyone in that list. The command here only adds to the list. A
 * player who is already listed triggers the freeze-error message and nothing changes. Zero or
 * two-or-more arguments print the help text.
 */
package sm.gaderra.comandos;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import sm.gaderra.Main;

public class Freeze implements CommandExecutor, Listener {
	
	public Main plugin;
	public Freeze(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Holds Player objects checked with contains; this class adds to it but never removes from it.
	 */
	public static ArrayList<Player> ss = new ArrayList<>();
	@EventHandler
	public void Move(PlayerMoveEvent e) {
		// Cancelling the move event sends the player back to where they were each time they try to
		// move.
		if(ss.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = this.plugin.getMessages();
		if(p.hasPermission("staffmode.freeze")) {
			if(args.length == 1) {
				String playerName = args[0];
				// A null lookup and an offline player both give the player-offline message before
				// the list is touched.
				if(Bukkit.getPlayer(playerName) == null || Bukkit.getPlayer(playerName).isOnline() == false) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-offline")));
					return true;
				}
				// Not yet listed: add the player, then notify both the sender and the frozen
				// player.
				if(!ss.contains(Bukkit.getPlayer(playerName))) {
					ss.add(Bukkit.getPlayer(playerName));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.freeze-send-message").replaceAll("%player%", playerName)));
					Bukkit.getPlayer(playerName).sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.freeze-player")));
					return true;
				}
				if(ss.contains(Bukkit.getPlayer(playerName))) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.freeze-error").replaceAll("%player%", playerName)));
					return true;
				}
			}
			if(args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.help")));
				return true;
			}
			// Two or more arguments show the same help text as zero.
			if(args.length >= 2) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}

}
