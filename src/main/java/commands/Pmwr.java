/*
 * Handles /pmwr by reloading the plugin config from disk so hand edits take effect; the console
 * may always reload, while players need pmw.reload.
 */
package commands;

import com.torbeno.styyxx.PmwMain;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import utils.sendMessages;

public class Pmwr implements CommandExecutor {

	public Pmwr(PmwMain plugin) {
		this.plugin = plugin;
	}
	PmwMain plugin;
	sendMessages sm = new sendMessages();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if(!(sender instanceof Player)) {
    		plugin.reloadConfig();
			sm.messageSender("Configuration successfully reloaded.", sender.getName());
			return true;
    	}else {
    		Player player = (Player) sender;
    		String playername = player.getName();
    		if(player.hasPermission("pmw.reload")) {
    			plugin.reloadConfig();
    			sm.messageSender("Configuration successfully reloaded.", playername);
    			return true;
    		}
    	}
    	// Returning false for a player without pmw.reload makes Bukkit show the command's usage
    	// text.
    	return false;
	}

}
