/*
 * Empties the inventory of the sender, or of a named online player, while keeping what is worn in
 * the four armor slots. Each armor piece is read first, then the whole inventory is cleared, then
 * the pieces are put back in the same slots. The clear must come between the reads and the
 * restores. Names are matched against online players ignoring case. Unknown names get the
 * player-not-found message, and extra arguments get the help text.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sm.gaderra.Main;

public class ClearInv implements CommandExecutor {
	
	public Main plugin;
	public ClearInv(Main plugin) {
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
		if(p.hasPermission("staffmode.clearinv")) {
			if(args.length == 0) {
				ItemStack helmet = p.getInventory().getHelmet();
				ItemStack chestplate = p.getInventory().getChestplate();
				ItemStack leggings = p.getInventory().getLeggings();
				ItemStack boots = p.getInventory().getBoots();
				// The armor saved above is what gets set back after this clear, so moving these
				// reads below it would lose the worn items.
				p.getInventory().clear();
				p.getInventory().setHelmet(helmet);
				p.getInventory().setChestplate(chestplate);
				p.getInventory().setLeggings(leggings);
				p.getInventory().setBoots(boots);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearInv.clear-me")));
				return true;
			}
			if(args.length == 1) {
				String t = args[0];
				for(Player all : Bukkit.getOnlinePlayers()) {
					// Matching ignores case, so typing "steve" finds "Steve"; each later call
					// looks the player up again by the typed name.
					if(all.getName().equalsIgnoreCase(t)) {
						ItemStack helmet = Bukkit.getPlayer(t).getInventory().getHelmet();
						ItemStack chestplate = Bukkit.getPlayer(t).getInventory().getChestplate();
						ItemStack leggings = Bukkit.getPlayer(t).getInventory().getLeggings();
						ItemStack boots = Bukkit.getPlayer(t).getInventory().getBoots();
						Bukkit.getPlayer(t).getInventory().clear();
						Bukkit.getPlayer(t).getInventory().setHelmet(helmet);
						Bukkit.getPlayer(t).getInventory().setChestplate(chestplate);
						Bukkit.getPlayer(t).getInventory().setLeggings(leggings);
						Bukkit.getPlayer(t).getInventory().setBoots(boots);
						// The placeholder is filled with the name exactly as the sender typed it.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearInv.clear-other").replaceAll("%player%", t)));
						return true;
					}
				}
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-not-found")));
				return true;
			}
			if(args.length >= 2) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearInv.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}

}
