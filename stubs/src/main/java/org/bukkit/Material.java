// Stand-in for the Bukkit API: block materials.
package org.bukkit;

public enum Material {
	FIRE, GRASS_BLOCK
}
