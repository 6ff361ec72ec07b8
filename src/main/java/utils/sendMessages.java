/*
 * Sends a green message with a gray-and-red PMW prefix to the online player whose name matches
 * exactly, or to the console if there is none.
 */
package utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class sendMessages {

    /**
     * Returns true on both paths, so the result does not show which recipient got the message.
     */
    public boolean messageSender(String message, String username) {
        // The instanceof check is false when getPlayerExact returns null for no exact match.
        if(Bukkit.getServer().getPlayerExact(username) instanceof Player) {
            Player p = Bukkit.getServer().getPlayerExact(username);
            p.getPlayer().sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "PMW" + ChatColor.GRAY + "]: " + ChatColor.GREEN + (message));
            return true;
        }
        // No online player with that name: send to the console instead
        Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "PMW" + ChatColor.GRAY + "]: " + ChatColor.GREEN + (message));
        return true;
    }

}
