/*
 * Cancels block breaking, block placing and item dropping by players in worlds named in the
 * worldstodeny config list, unless the player holds a per-world permission, and cancels fire
 * spread and fire burning when the matching disable switches are true. Each handler reads the
 * config on every event, so changes made by /pmw or /pmwr apply without re-registering. Each
 * handler returns early on events another listener already cancelled.
 */
package com.torbeno.styyxx;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

import utils.sendMessages;

public class listener implements Listener {
	PmwMain plugin;
	public listener(PmwMain plugin) {
		this.plugin = plugin;
	}
	
		/**
		 * Shared sender for the denial notices, addressed by player name.
		 */
		sendMessages sendMessages = new sendMessages();

		// Break blocks event listener
	@SuppressWarnings("unchecked")
	@EventHandler(priority = EventPriority.LOW)
	public void denyBreak(BlockBreakEvent event) {
		if(event.isCancelled()) return;
		List<String> worldstodeny = (List<String>) plugin.getConfig().getList("worldstodeny");
		String world = event.getPlayer().getWorld().getName();
		Player player = event.getPlayer();
		String playername = player.getName();
		// The permission node is built from the exact world name, e.g. world "Nether" needs
		// pmw.Nether.destroy; holders skip the list check entirely.
		if(player.hasPermission("pmw." + world + ".destroy")) return;
		for(String deniedWorld : worldstodeny) {
			// Matching ignores case, so an entry "us" also blocks a world named "US".
			if(world.equalsIgnoreCase(deniedWorld)) {
			sendMessages.messageSender("Destroying blocks in " + world + " world has been disabled by an Administrator. Contact a staff member if you believe this is in error", playername);
			event.setCancelled(true);
			}
			
		}
	}
		// Place blocks event listener
	
	@SuppressWarnings("unchecked")
	@EventHandler(priority = EventPriority.LOW)
	public void denyPlace(BlockPlaceEvent event) {
		if(event.isCancelled()) return;
		List<String> worldstodeny = (List<String>) plugin.getConfig().getList("worldstodeny");
		String world = event.getPlayer().getWorld().getName();
		Player player = event.getPlayer();
		String playername = player.getName();
		if(player.hasPermission("pmw." + world + ".place")) return;
		for(String deniedWorld : worldstodeny) {
			if(world.equalsIgnoreCase(deniedWorld)) {
				sendMessages.messageSender("Placing blocks in " + world + " world has been disabled by an Administrator. Contact a staff member if you believe this is in error.", playername);
				event.setCancelled(true);
			}
			
		}
	}
		// Drop items event listener
	
	@SuppressWarnings("unchecked")
	@EventHandler(priority = EventPriority.LOW)
	public void denyDrop(PlayerDropItemEvent event) {
		if(event.isCancelled()) return;
		List<String> worldstodeny = (List<String>) plugin.getConfig().getList("worldstodeny");
		Player p = event.getPlayer();
		String playername = p.getName();
		String world = p.getWorld().getName();
		// Same pattern as breaking, with the dropitem node.
		if(p.hasPermission("pmw." + world + ".dropitem")) return;
		for(String deniedWorld : worldstodeny) {
			if(deniedWorld.equalsIgnoreCase(world)) {
				sendMessages.messageSender("Dropping items in " + world + " world has been disabled by an Administrator. Contact a staff member if you believe this is in error.", playername);
				event.setCancelled(true);
			}
		}
	}
	@EventHandler(priority = EventPriority.LOW)
	public void denyFirespread(BlockSpreadEvent event) {
		if(event.isCancelled()) return;
		// Only spread whose source block is fire is cancelled; other spreads, such as grass or
		// vines, pass through.
		if(plugin.getConfig().getBoolean("disable.firespread") && event.getSource().getType().equals(Material.FIRE)){
			event.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void blockBurnEvent(BlockBurnEvent event) {
		if(event.isCancelled()) return;
		// Cancels every burn event regardless of world, since this switch is global rather than
		// per world.
		if(plugin.getConfig().getBoolean("disable.blockbreakbyfire")) {
			event.setCancelled(true);
		}
	}

}
