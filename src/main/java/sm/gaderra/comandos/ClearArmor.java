/*
 * Empties the four armor slots of the sender, or of a named online player, and reports back with
 * configured messages. Names are matched against the online list ignoring case. A miss yields the
 * player-not-found message, and two or more arguments yield the help text.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sm.gaderra.Main;

public class ClearArmor implements CommandExecutor {
	
	public Main plugin;
	public ClearArmor(Main plugin) {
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
		if(p.hasPermission("staffmode.cleararmor")) {
			if(args.length == 0) {
				// The contents are captured before the armor slots change and written back with
				// setContents once all four are set to air.
				ItemStack[] items = p.getInventory().getContents();
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.getInventory().setChestplate(new ItemStack(Material.AIR));
				p.getInventory().setLeggings(new ItemStack(Material.AIR));
				p.getInventory().setBoots(new ItemStack(Material.AIR));
				p.getInventory().setContents(items);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearArmor.clear-me")));
				return true;
			}
			if(args.length == 1) {
				String t = args[0];
				// A linear scan over online players checks the typed name; the match itself is
				// then reached again through Bukkit.getPlayer(t) for every inventory call.
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(all.getName().equalsIgnoreCase(t)) {
						ItemStack[] items = Bukkit.getPlayer(t).getInventory().getContents();
						Bukkit.getPlayer(t).getInventory().setHelmet(new ItemStack(Material.AIR));
						Bukkit.getPlayer(t).getInventory().setChestplate(new ItemStack(Material.AIR));
						Bukkit.getPlayer(t).getInventory().setLeggings(new ItemStack(Material.AIR));
						Bukkit.getPlayer(t).getInventory().setBoots(new ItemStack(Material.AIR));
						Bukkit.getPlayer(t).getInventory().setContents(items);
						// %player% is filled with the name as typed, not the player's own
						// spelling; replaceAll treats its first argument as a regular expression.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearArmor.clear-other").replaceAll("%player%", t)));
						return true;
					}
				}
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-not-found")));
				return true;
			}
			// Zero, one and two-or-more arguments are each handled, so every argument count
			// returns before the end.
			if(args.length >= 2) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearArmor.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}

}
