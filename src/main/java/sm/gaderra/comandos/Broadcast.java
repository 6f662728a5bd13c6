/*
 * Lets a player with the broadcast permission send a server-wide message. The words after the
 * command are joined and sent behind a configured prefix, console senders are refused, and no
 * arguments bring up the help text.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Broadcast implements CommandExecutor {
	
	public Main plugin;
	public Broadcast(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//CONSOLE
		if(!(sender instanceof Player)) {
			// Returning false also makes Bukkit show the command's usage text.
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = this.plugin.getMessages();
		String Prefix = ChatColor.translateAlternateColorCodes('&',message.getString("Broadcast.prefix"));
		//COMANDO
		if(p.hasPermission("staffmode.broadcast")) {
			if(args.length >= 1) {
				String msg = "";
				for(int i=0;i<args.length;i++) {
					// Each word gets a trailing space and the red code is put in front of the
					// whole text built so far, e.g. {"hi","all"} gives RED+RED+"hi all ".
					msg = ChatColor.RED + msg + args[i] + " ";
				}
				// The joined words pass through colour translation along with the prefix, so &
				// codes typed by the player show as colours.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix + " " + msg));
				return true;
			}
			if(args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Broadcast.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}

}
