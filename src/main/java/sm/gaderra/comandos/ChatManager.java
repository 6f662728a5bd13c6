/*
 * Controls a chat lock and a chat clear. The command sets a shared static flag on or off, or
 * floods chat with blank lines. Two chat listeners cancel messages from players without the bypass
 * permission while the flag is false. The flag starts true and is shared by every instance of this
 * class.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;

import sm.gaderra.Main;

public class ChatManager implements CommandExecutor, Listener {
	
	public Main plugin;
	public ChatManager(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * True means chat is open; the on and off subcommands set it and both listeners read it.
	 */
	public static boolean chat = true;
	@EventHandler
	public void Chat1(PlayerChatEvent e) {
		Player p = e.getPlayer();
		if(chat == false) {
			if(!p.hasPermission("staffmode.chat.bypass")) {
				e.setCancelled(true);
				return;
			}
		}
	}
	
	@EventHandler
	public void Chat1(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		FileConfiguration message = this.plugin.getMessages();
		if(chat == false) {
			if(!p.hasPermission("staffmode.chat.bypass")) {
				e.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Chat.chat-error")));
				return;
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//CONSOLE
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = this.plugin.getMessages();
		//COMANDO
		if(p.hasPermission("staffmode.chatmanager")) {
			// One argument selects a subcommand; an unknown word, or two or more arguments, falls
			// through to return false, so Bukkit prints the usage.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("on")) {
					// Asking for the state the chat is already in only warns the sender; otherwise
					// the flag flips and every player is told.
					if(chat == true) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.on-error")));
						return true;
					}
					if(chat == false) {
						chat = true;
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.chat-on")));
						return true;
					}
				}
				if(args[0].equalsIgnoreCase("off")) {
					if(chat == false) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.off-error")));
						return true;
					}
					if(chat == true) {
						chat = false;
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.chat-off")));
						return true;
					}
				}
				if(args[0].equalsIgnoreCase("clear")) {
					// Sends 150 blank lines to all players so earlier messages scroll out of view;
					// the flag is left unchanged.
					for(int i=0;i<150;i++) {
						Bukkit.broadcastMessage(" ");
					}
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.chat-clear")));
					return true;
				}
			}
			if(args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}

}
