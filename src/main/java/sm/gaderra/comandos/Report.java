/*
 * Lets any player report another online player with a reason; sending a report needs no
 * permission. The target must be online, must not have the sender's display name and must lack the
 * bypass permission. The sender then gets a confirmation, and every online player with the notify
 * permission sees a framed report with reporter, target and reason. Fewer than two arguments only
 * show the help text.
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

public class Report implements CommandExecutor {
	
	public Main plugin;
	public Report(Main plugin) {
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
		// Put in front of the sender's confirmation and bypass messages, but not the staff notice.
		String Prefix = ChatColor.translateAlternateColorCodes('&',message.getString("Report.prefix"));
		if(args.length >= 2) {
			Player t = Bukkit.getPlayer(args[0]);
			if(t == null || t.isOnline() == false) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-offline")));
				return true;
			}
			// Equal display names count as a self-report and lead to the report-me message.
			if(!t.getDisplayName().equals(p.getDisplayName())) {
				if(t.hasPermission("staffmode.report.bypass")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',Prefix + " " + 
							message.getString("Report.report-bypass").replaceAll("%reported%", t.getDisplayName())));
					return true;
				}
				// Skips the first argument, the target, and joins the rest with leading spaces,
				// e.g. {"Bob","fly","hack"} builds " fly hack", which is trimmed to "fly hack".
				String razon = "";
				int x = 0;
				for(String arg:args) {
					if(x == 0) {x++;}else{
						razon = razon + " " + arg;
					}
				}
				razon = razon.trim();
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',Prefix + " " + 
						message.getString("Report.report").replaceAll("%reported%", t.getDisplayName())));
				// Every online player with the notify permission gets the block, the reporter
				// included if they hold it.
				for(Player staff : Bukkit.getOnlinePlayers()) {
					if(staff.hasPermission("staffmode.report.notify")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&d&m----------------------------"));
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"             &d&lReport"));
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&dReported By: &7" + p.getDisplayName()));
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&dReported Player: &7" + t.getDisplayName()));
						// The reason goes through colour translation, so & codes typed in it show
						// as colours.
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&dReason: &7" + razon));
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&',"&d&m----------------------------"));
					}
				}
				return true;
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Report.report-me")));
				return true;
			}
		}
		// A target with no reason gets the help text instead of a report.
		if(args.length == 1) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Report.help")));
			return true;
		}
		if(args.length==0) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Report.help")));
			return true;
		}
		return false;
	}

}
