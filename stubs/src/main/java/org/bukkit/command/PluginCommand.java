// Stand-in for the Bukkit API: a command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	String name, usage;
	CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Sends the usage when the executor returns false
	public void execute(CommandSender sender, String[] args) {
		if(!executor.onCommand(sender, this, name, args)) sender.sendMessage(usage);
	}
}
