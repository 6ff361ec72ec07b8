/*
 * End-to-end tests for the PMW plugin that feed console-style lines to the in-process org.bukkit
 * Server, check what it prints, and read plugins/PMW/config.yml back from disk. The run helper
 * starts the server only on its first call, so players joined in one call still exist in later
 * calls while the test rewrites the config file between them. Each event line (break, place, drop,
 * spread, burn) prints the event's class name and whether a handler cancelled it.
 */
package com.torbeno.styyxx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PmwTest {
	/**
	 * JUnit gives each test a new empty folder, so every test starts without a config.yml and the
	 * plugin writes its defaults on load.
	 */
	@TempDir
	File dir;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	// Feeds lines to the server, started on first use, and returns what it printed
	String run(String... lines) throws Exception {
		if(server == null) {
			server = new Server(dir, out);
			server.load(getClass().getClassLoader());
		}
		// Clears earlier output so the returned text holds only what this call's lines printed.
		out.reset();
		// Server.run calls the plugin's onDisable at the end of input, but the same server and its
		// joined players are reused by the next run call.
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString();
	}

	Path config() {
		// The plugin folder comes from the name in plugin.yml, so this path holds only while that
		// name is PMW.
		return dir.toPath().resolve("plugins/PMW/config.yml");
	}

	void assertConfig(String part) throws Exception {
		assertTrue(Files.readString(config()).contains(part), Files.readString(config()));
	}

	@Test
	void startWritesDefaults() throws Exception {
		// Loading the plugin prints nothing, but it must already have saved the defaults checked
		// below.
		assertEquals("", run());
		assertEquals("worldstodeny:\n- delete\n- us\ndisable:\n  firespread: true\n  blockbreakbyfire: true\n", Files.readString(config()));
	}

	@Test
	void consoleAddRemove() throws Exception {
		// Pins both usage texts: a missing world name gives the add|remove form, and the unknown
		// subcommand list gives the add/remove form.
		assertEquals("""
			[PMW]: Success: The world delete is no longer protected!
			[PMW]: Error: The world delete is not protected!
			[PMW]: Invalid syntax. Usage: /pmw add|remove <world name> or /pmwr to reload the plugin.
			[PMW]: Invalid syntax. Usage: /pmw add/remove <world name> or /pmwr to reload the plugin.
			""", run("pmw remove delete", "pmw remove delete", "pmw add", "pmw list us"));
		// "disable" directly after "- us" shows that delete was taken out of the list.
		assertConfig("worldstodeny:\n- us\ndisable");
		assertEquals("""
			[PMW]: Success: The world world is now protected!
			[PMW]: Error: The world world is already protected!
			""", run("pmw add world", "pmw add world"));
		assertConfig("worldstodeny:\n- us\n- world\n");
	}

	@Test
	void playerAddRemove() throws Exception {
		// A join line gives the name, the world and then the permissions, so b has none and is
		// refused while a, with pmw.admin, gets the full usage.
		assertEquals("""
			[b] [PMW]: You don't have permission for this!
			[a] [PMW]: Invalid syntax. Usage: /pmw add|remove| <world name>
			/pmwr to reload the plugin.
			Or /pmw set <variable> <true|false>
			[a] [PMW]: Success: The world delete is no longer protected!
			""", run("join a x pmw.admin", "join b x", "as b pmw remove us", "as a pmw", "as a pmw remove delete"));
		assertConfig("worldstodeny:\n- us\ndisable");
		assertEquals("[a] [PMW]: Success: The world world is now protected!\n", run("as a pmw add world"));
		assertConfig("worldstodeny:\n- us\n- world\n");
	}

	@Test
	void setFirespread() throws Exception {
		// The config flag means disabled: the default firespread: true makes "set fs F" report
		// already disabled, and "set firespread t" turns it into false, as checked below.
		assertEquals("""
			[a] [PMW]: Error: Firespread is already disabled!
			[a] [PMW]: Success: Enabled firespread.
			[a] [PMW]: Error: Firespread is already enabled!
			[a] [PMW]: Error: Must include a variable! (firespread, blockbreakbyfire)\s
			 /pmw set <variable> <true|false>
			""", run("join a x pmw.admin", "as a pmw set fs F", "as a pmw set firespread t", "as a pmw set FS True", "as a pmw set fs"));
		assertConfig("firespread: false");
		assertEquals("[a] [PMW]: Success: Disabled firespread.\n", run("as a pmw set firespread false"));
		assertConfig("firespread: true");
	}

	@Test
	void setBlockbreakbyfire() throws Exception {
		assertEquals("""
			[a] [PMW]: Error: Block break by fire is already disabled!
			[a] [PMW]: Success: Enabled block breaking by Fire.
			[a] [PMW]: Error: Block break by fire is already enabled!
			[a] [PMW]: Error: Invalid variable!
			Variables:
			 - firespread(fs)
			- blockbreakbyfire(breakbyfire)
			""", run("join a x pmw.admin", "as a pmw set breakbyfire f", "as a pmw set blockbreakbyfire TRUE", "as a pmw set breakbyfire t", "as a pmw set fire t"));
		assertConfig("blockbreakbyfire: false");
		assertEquals("[a] [PMW]: Success: Disabled Block breaking by Fire.\n", run("as a pmw set blockbreakbyfire f"));
		assertConfig("blockbreakbyfire: true");
	}

	@Test
	void reloadReadsDisk() throws Exception {
		// Both players join before the config is overwritten, so the reload below is the only
		// thing that picks up the new file.
		run("join a x pmw.reload", "join b x");
		Files.writeString(config(), "worldstodeny:\n- x\n");
		// b lacks pmw.reload, and the bare "/pmwr" line is the usage that the command sends when
		// its executor returns false.
		assertEquals("""
			[a] [PMW]: Configuration successfully reloaded.
			[b] [PMW]: Dropping items in x world has been disabled by an Administrator. Contact a staff member if you believe this is in error.
			PlayerDropItemEvent cancelled
			[b] /pmwr
			""", run("as a pmwr", "drop b", "as b pmwr"));
		Files.writeString(config(), "worldstodeny: []\n");
		// The console can reload without any permission, and an empty world list lets the drop
		// through.
		assertEquals("[PMW]: Configuration successfully reloaded.\nPlayerDropItemEvent allowed\n", run("pmwr", "drop b"));
	}

	@Test
	void protectedWorld() throws Exception {
		String end = " has been disabled by an Administrator. Contact a staff member if you believe this is in error";
		// The config lists "us", yet player a in world "US" is refused, so world names match
		// without regard to case; b holds the three pmw.us permissions and c is in an unlisted
		// world.
		assertEquals("[a] [PMW]: Destroying blocks in US world" + end + "\nBlockBreakEvent cancelled\n"
			+ "[a] [PMW]: Placing blocks in US world" + end + ".\nBlockPlaceEvent cancelled\n"
			+ "[a] [PMW]: Dropping items in US world" + end + ".\nPlayerDropItemEvent cancelled\n"
			+ "BlockBreakEvent allowed\nBlockPlaceEvent allowed\nPlayerDropItemEvent allowed\n"
			+ "BlockBreakEvent allowed\nBlockPlaceEvent allowed\nPlayerDropItemEvent allowed\n",
			run("join a US", "join b us pmw.us.destroy pmw.us.place pmw.us.dropitem", "join c x",
				"break a", "place a", "drop a", "break b", "place b", "drop b", "break c", "place c", "drop c"));
	}

	@Test
	void fireSpread() throws Exception {
		// Only a spread whose source is FIRE is cancelled, and only while firespread is disabled.
		assertEquals("BlockSpreadEvent cancelled\nBlockSpreadEvent allowed\n[a] [PMW]: Success: Enabled firespread.\nBlockSpreadEvent allowed\n",
			run("join a x pmw.admin", "spread FIRE", "spread GRASS_BLOCK", "as a pmw set fs t", "spread FIRE"));
	}

	@Test
	void blockBurn() throws Exception {
		assertEquals("BlockBurnEvent cancelled\n[a] [PMW]: Success: Enabled block breaking by Fire.\nBlockBurnEvent allowed\n",
			run("join a x pmw.admin", "burn", "as a pmw set breakbyfire t", "burn"));
	}
}
