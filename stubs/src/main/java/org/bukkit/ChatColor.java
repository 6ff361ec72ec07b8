// Stand-in for the Bukkit API: chat colour codes.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), RED('c'), GREEN('a');

	char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
