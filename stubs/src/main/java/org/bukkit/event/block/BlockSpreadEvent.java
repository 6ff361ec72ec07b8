// Stand-in for the Bukkit API: a block spreads from a source block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockSpreadEvent extends Event {
	Block source;

	public BlockSpreadEvent(Block source) {
		this.source = source;
	}

	public Block getSource() {
		return source;
	}
}
