/*
 * Plugin entry point: on enable it sets defaults for the denied-world list and two fire switches,
 * saves them, then binds the /pmw and /pmwr executors and registers the listener, all reading this
 * plugin's config.
 */
package com.torbeno.styyxx;

import commands.PmwCmd;
import commands.Pmwr;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PmwMain extends JavaPlugin {
	
	public boolean loadConfig() {
		getConfig().options().copyDefaults(true);
		// Starting denied worlds; loadConfig always returns true.
		String[] worlds = new String[] {"delete", "us"};
		getConfig().addDefault("worldstodeny", new ArrayList<>(Arrays.asList(worlds)));
		getConfig().addDefault("disable.firespread", true);
		getConfig().addDefault("disable.blockbreakbyfire", true);
		saveConfig();
		return true;
	}	
	


	public void onEnable() {
		loadConfig();
		if(loadConfig()) {
			this.getCommand("pmw").setExecutor(new PmwCmd(this));
			this.getCommand("pmwr").setExecutor(new Pmwr(this));
			
			PluginManager manager = this.getServer().getPluginManager();
			manager.registerEvents(new listener(this), this);
		}
	}

	public void onDisable() {

	}
}
