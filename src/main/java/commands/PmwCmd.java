/*
 * Handles /pmw, which edits the plugin config: add and remove put a world name into or take it out
 * of the worldstodeny list, and set flips the firespread or blockbreakbyfire switch. The console
 * may only use add and remove, with exactly two arguments and no permission check; players need
 * pmw.admin and may also use set. Every successful change writes the value back into the config
 * and saves it to disk, so the listener sees it on its next event. Every path returns true, so
 * Bukkit never prints the plugin.yml usage text.
 */
package commands;

import com.torbeno.styyxx.PmwMain;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import utils.sendMessages;

public class PmwCmd  implements CommandExecutor {
	public PmwCmd(PmwMain plugin) {
		this.plugin = plugin;
	}
	PmwMain plugin;
	
	/**
	 * One message helper per executor instance, reused for every reply.
	 */
	sendMessages sm = new sendMessages();
	
	@SuppressWarnings("unchecked")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
         /* 
         This switch statement handles the command /pmw 
         This switch statement reads the argument given to the command and acts accordingly.
        */
    
        if(!(sender instanceof Player)) {
			// Console needs exactly an action and a world, e.g. "add lobby"; zero, one or three
			// arguments all get the usage text.
			if(args.length != 2) {
				sm.messageSender("Invalid syntax. Usage: /pmw add|remove <world name> or /pmwr to reload the plugin.", sender.getName());
				return true;
			}
			List<String> worldstodeny = (List<String>) plugin.getConfig().getList("worldstodeny");
        	String world = args[1];
        	switch (args[0]) {
        	case "add":
        		// contains is case-sensitive while the listener matches ignoring case, so with
        		// "us" listed, "add US" adds a second entry rather than reporting an error.
        		if(worldstodeny.contains(world)) {
    				sm.messageSender("Error: The world " + world + " is already protected!",sender.getName());
    				return true;
    			}
        		
    			worldstodeny.add(world);
    			// The edited list is written back under the same key before saving, so the change
    			// reaches the saved file.
    			plugin.getConfig().set("worldstodeny", worldstodeny);
    			sm.messageSender("Success: The world " + world + " is now protected!", sender.getName());
    			plugin.saveConfig();
    			return true;
    			
    		case "remove":
    			if(!worldstodeny.contains(world)) {
    				sm.messageSender("Error: The world " + world + " is not protected!",sender.getName());
    				return true;
    			}
    			// remove(Object) drops only the first entry equal to the name, with the same
    			// case-sensitive comparison as contains.
    			worldstodeny.remove(world);
    			plugin.getConfig().set("worldstodeny", worldstodeny);
    			sm.messageSender("Success: The world " + world + " is no longer protected!", sender.getName());
    			plugin.saveConfig();
    			return true;
        		
        	}
        	// Reached when the first argument is neither add nor remove; the console cannot use
        	// set.
        	sm.messageSender("Invalid syntax. Usage: /pmw add/remove <world name> or /pmwr to reload the plugin.", sender.getName());
			return true;
        	
        }else {
        	Player player = (Player) sender;
			String playername = player.getName();
			// Permission is checked before any argument parsing, so a player without pmw.admin
			// only ever sees this refusal.
			if(!player.hasPermission("pmw.admin")) {
				sm.messageSender("You don't have permission for this!", playername);
				return true;
			}/*
			 This code fragment checks if the sender has the permission
			 */
			List<String> worldstodeny = (List<String>) plugin.getConfig().getList("worldstodeny");
			
			if(args.length == 0) {
				sm.messageSender("Invalid syntax. Usage: /pmw add|remove| <world name>\n/pmwr to reload the plugin.\nOr /pmw set <variable> <true|false>", playername);
				return true;
			}/*
			This check handles the case where no arguments are given, and sends a message giving the proper usage
			*/
			
        	switch (args[0]) {
        	case "add":
        		// Players get the argument count checked per action rather than up front, because
        		// set needs three arguments.
        		if(args.length != 2) {
        			sm.messageSender("Invalid syntax. Usage: /pmw add|remove| <world name>, /pmwr to reload the plugin. \n Or /pmw set <variable> <true|false>", playername);
        			return true;
        		}
        		String world = args[1];
				if(worldstodeny.contains(world)) {
        			sm.messageSender("Error: The world " + world + " is already protected!",playername);
        			return true;
        		}
        		
    			worldstodeny.add(world);
    			plugin.getConfig().set("worldstodeny", worldstodeny);
    			sm.messageSender("Success: The world " + world + " is now protected!", playername);
    			plugin.saveConfig();
    			return true;
    			
    		case "remove":
    			 if(args.length != 2) {
         			sm.messageSender("Invalid syntax. Usage: /pmw add|remove| <world name>, /pmwr to reload the plugin. \n Or /pmw set <variable> <true|false>", playername);
         			return true;
         		 }
    			 String world1 = args[1];
    			 if(!worldstodeny.contains(world1)) {
    				 sm.messageSender("Error: The world " + world1 + " is not protected!",playername);
    				 return true;
    			 }
    			 worldstodeny.remove(world1);
    			 plugin.getConfig().set("worldstodeny", worldstodeny);
    			 sm.messageSender("Success: The world " + world1 + " is no longer protected!", playername);
    			 plugin.saveConfig();
    			 return true;
			
        	case "set":
        		// Requires a variable and a value, e.g. "/pmw set fs false".
        		if(args.length != 3) {
        			sm.messageSender("Error: Must include a variable! (firespread, blockbreakbyfire) \n /pmw set <variable> <true|false>", playername);
        			return true;
            	}
        		if(args[1].equalsIgnoreCase("firespread") || args[1].equalsIgnoreCase("fs")) {
        			if(args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("t")) {
            			// Config keys store the disable flag, so the sense is inverted: "set
            			// firespread true" enables spread by writing disable.firespread=false, and
            			// is refused if that flag is already false.
            			if(!plugin.getConfig().getBoolean("disable.firespread")) {
            				sm.messageSender("Error: Firespread is already enabled!", playername);
            				return true;
            			}
            			plugin.getConfig().set("disable.firespread", false);
            			sm.messageSender("Success: Enabled firespread.", playername);
            			plugin.saveConfig();
            		}else if(args[2].equalsIgnoreCase("false") || args[2].equalsIgnoreCase("f")) {
            			if(plugin.getConfig().getBoolean("disable.firespread")) {
            				sm.messageSender("Error: Firespread is already disabled!", playername);
            				return true;
            			}
            			plugin.getConfig().set("disable.firespread", true);
            			sm.messageSender("Success: Disabled firespread.", playername);
            			plugin.saveConfig();
            		}
        			// A third argument other than true/t/false/f changes nothing and sends no
        			// reply; it still returns here.
        			return true;
            	}

        		// Same inverted handling for disable.blockbreakbyfire, accepting the long name or
        		// breakbyfire.
        		if(args[1].equalsIgnoreCase("blockbreakbyfire") || args[1].equalsIgnoreCase("breakbyfire")) {
            		if(args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("t")) {
            			if(!plugin.getConfig().getBoolean("disable.blockbreakbyfire")) {
            				sm.messageSender("Error: Block break by fire is already enabled!", playername);
            				return true;
            			}
            			plugin.getConfig().set("disable.blockbreakbyfire", false);
            			sm.messageSender("Success: Enabled block breaking by Fire.", playername);
            			plugin.saveConfig();
            		}else if(args[2].equalsIgnoreCase("false") || args[2].equalsIgnoreCase("f")) {
            			if(plugin.getConfig().getBoolean("disable.blockbreakbyfire")) {
            				sm.messageSender("Error: Block break by fire is already disabled!", playername);
            				return true;
            			}
            			plugin.getConfig().set("disable.blockbreakbyfire", true);
            			sm.messageSender("Success: Disabled Block breaking by Fire.", playername);
            			plugin.saveConfig();
            		}
        		}else {
            		// Any variable other than the four accepted names lands here.
            		sm.messageSender("Error: Invalid variable!\nVariables:\n - firespread(fs)\n- blockbreakbyfire(breakbyfire)", playername);
            		return true;
            	}
        		 // Reached after a blockbreakbyfire change or an unrecognised value.
        		 return true;
	        }
        	
        	// Reached when the first argument is not add, remove or set.
        	sm.messageSender("Invalid syntax. Usage: /pmw add/remove <world name> or /pmwr to reload the plugin.", playername);
        	return true;
        }	    
    }   
}
