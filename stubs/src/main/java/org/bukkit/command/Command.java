// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit.command;

/**
 * A command that plugin.yml declares, with its usage line and the executor the plug-in sets.
 */
public class Command {

	private final String usage;
	private CommandExecutor executor;
	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if(!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}

}
