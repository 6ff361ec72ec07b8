// Stand-in for the Bukkit API: a block is destroyed by fire.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockBurnEvent extends Event {
}
