// Stand-in for a Minecraft server: loads one plugin by its plugin.yml and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface and the console is a separate ConsoleCommandSender,
 * this class is both the server and the console sender.
 */
public class Server implements CommandSender {
	File folder;
	PrintStream out;
	PluginManager pluginManager = new PluginManager();
	Map<String, Player> players = new HashMap<>();
	Map<String, PluginCommand> commands = new HashMap<>();
	JavaPlugin plugin;

	public Server(File folder, OutputStream out) {
		this.folder = folder;
		this.out = new PrintStream(out, true, StandardCharsets.UTF_8);
		// Each new Server silently replaces the global one, whereas Bukkit's own setServer throws
		// once a server has been set.
		Bukkit.server = this;
	}

	// java -jar <this jar> <plugin jar>, run in the server's folder
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(name, command.get("usage"))));
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")), commands);
		plugin.onEnable();
	}

	// One line a command or event, until stop or the end of input
	public void run(BufferedReader in) throws Exception {
		for(String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				Event event = switch(words[0]) {
					case "join" -> {
						players.put(words[1], new Player(words[1], new World(words[2]), Set.of(Arrays.copyOfRange(words, 3, words.length))));
						yield null;
					}
					case "as" -> {
						dispatch(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
						yield null;
					}
					case "break" -> new BlockBreakEvent(players.get(words[1]));
					case "place" -> new BlockPlaceEvent(players.get(words[1]));
					case "drop" -> new PlayerDropItemEvent(players.get(words[1]));
					case "spread" -> new BlockSpreadEvent(new Block(Material.valueOf(words[1])));
					case "burn" -> new BlockBurnEvent();
					default -> {
						dispatch(this, words);
						yield null;
					}
				};
				if(event == null) continue;
				pluginManager.callEvent(event);
				print(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " allowed"));
			} catch(Exception e) {
				print("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		plugin.onDisable();
	}

	void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0]);
		if(command == null) print("Unknown command");
		else command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
	}

	// Colour codes are left out
	public void print(String message) {
		out.println(message.replaceAll("\u00a7.", ""));
	}

	/**
	 * Lookup here is case-sensitive, unlike Bukkit's getPlayerExact, which ignores case.
	 */
	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		print(message);
	}
}
