// Stand-in for the Bukkit API: a block.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}
