/*
 * Shows a sender with the playerinfo permission a framed summary of a named online player: health,
 * food, level, flight permission and game mode. The values are read first, then sent as fixed
 * lines with & colour codes. Only the help and error texts come from the messages file.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class PlayerInfo implements CommandExecutor {
	
	public Main plugin;
	public PlayerInfo(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = this.plugin.getMessages();
		if(p.hasPermission("staffmode.playerinfo")) {
			if(args.length == 1) {
				String t = args[0];
				// The lookup is repeated for every value below; this null and online check covers
				// all of them.
				if(Bukkit.getPlayer(t) == null || Bukkit.getPlayer(t).isOnline() == false) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-offline")));
					return true;
				}
				double health = Bukkit.getPlayer(t).getHealth();
				int food = Bukkit.getPlayer(t).getFoodLevel();
				int level = Bukkit.getPlayer(t).getLevel();
				// getAllowFlight tells whether flight is allowed, not whether the player is flying
				// now.
				boolean fly = Bukkit.getPlayer(t).getAllowFlight();
				GameMode gm = Bukkit.getPlayer(t).getGameMode();
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&m-------------------------"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
				// The placeholder is replaced after colour translation, so & codes inside the
				// typed name are not turned into colours.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"    &6&l%player% &7Info").replaceAll("%player%", t));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
				// Health is a double and prints with a decimal part, e.g. 20.0.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Health: &a" + health));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Food: &a" + food));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Level: &a" + level));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Fly: &a" + fly));
				// The enum constant name is printed, e.g. SURVIVAL.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6GameMode: &a" + gm));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&m-------------------------"));
				return true;
			}
			if(args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("PlayerInformation.help")));
				return true;
			}
			// Any count other than one shows the help text.
			if(args.length >= 2) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("PlayerInformation.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}

}
