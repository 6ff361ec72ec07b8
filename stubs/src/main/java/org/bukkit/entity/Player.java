// Stand-in for the Bukkit API: an online player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	String name;
	World world;
	Set<String> permissions;

	public Player(String name, World world, Set<String> permissions) {
		this.name = name;
		this.world = world;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Only listed names count here; Bukkit also grants permissions by their declared defaults,
	 * including to operators.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Player getPlayer() {
		return this;
	}
}
