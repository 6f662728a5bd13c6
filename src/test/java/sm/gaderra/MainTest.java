package sm.gaderra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sm.gaderra.comandos.ChatManager;
import sm.gaderra.comandos.Freeze;

/**
 * Each test starts the stand-in server, which loads the plug-in through plugin.yml and Main, and
 * types console lines.
 */
public class MainTest {

	private static final File MESSAGES = new File("target/plugins/StaffMode/messages.yml");
	private Main plugin;
	private Server server;

	@BeforeEach
	public void start() throws Exception {
		MESSAGES.delete();
		plugin = load();
		ChatManager.chat = true;
		Freeze.ss.clear();
	}

	private Main load() throws Exception {
		server = new Server(new File("target/plugins"));
		return (Main) server.loadPlugin(new File("target/classes"));
	}

	private String msg(String key) {
		return ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString(key));
	}

	private List<String> got(String name) {
		return Bukkit.getPlayer(name).received;
	}

	private void type(String... lines) {
		for(String line : lines) {
			server.consoleLine(line);
		}
	}

	private String lastOf(List<String> received) {
		return received.get(received.size() - 1);
	}

	@Test
	public void startCopiesMessagesOnceAndAnswersFromThem() throws Exception {
		assertEquals(new String(Files.readAllBytes(new File("src/main/resources/messages.yml").toPath())),
				new String(Files.readAllBytes(MESSAGES.toPath())));
		Files.write(MESSAGES.toPath(), "Broadcast:\n  prefix: ''\n  help: '&7edited'\n".getBytes());
		load();
		server.consoleLine("join Alice staffmode.broadcast");
		server.consoleLine("Alice /broadcast");
		assertEquals(Arrays.asList("\u00A77edited"), got("Alice"));
	}

	@Test
	public void freezeStopsThePlayerFromMoving() {
		type("join Alice staffmode.freeze", "join Bob", "join Carl", "Alice /freeze Bob");
		assertEquals(Arrays.asList(msg("Freeze.freeze-send-message").replaceAll("%player%", "Bob")), got("Alice"));
		assertEquals(Arrays.asList(msg("Freeze.freeze-player")), got("Bob"));
		type("move Bob");
		assertEquals("Bob cannot move", lastOf(Bukkit.getConsoleSender().received));
		type("move Carl");
		assertEquals("Carl moved", lastOf(Bukkit.getConsoleSender().received));
		type("Alice /freeze Bob");
		assertEquals(msg("Freeze.freeze-error").replaceAll("%player%", "Bob"), lastOf(got("Alice")));
		type("Alice /freeze Nobody");
		assertEquals(msg("Messages.player-offline"), lastOf(got("Alice")));
		type("Alice /freeze");
		assertEquals(msg("Freeze.help"), lastOf(got("Alice")));
	}

	@Test
	public void broadcastReachesEveryoneOnce() {
		type("join Alice staffmode.broadcast", "join Bob", "Alice /broadcast hello &aworld");
		String sent = msg("Broadcast.prefix") + " \u00A7c\u00A7chello \u00A7aworld ";
		assertEquals(Arrays.asList(sent), got("Alice"));
		assertEquals(Arrays.asList(sent), got("Bob"));
		type("Alice /broadcast", "Bob /broadcast hi");
		assertEquals(msg("Broadcast.help"), lastOf(got("Alice")));
		assertEquals(msg("Messages.nopermissions"), lastOf(got("Bob")));
	}

	@Test
	public void playerInfoShowsTheBlockOnce() {
		type("join Alice staffmode.playerinfo", "join Bob", "Alice /playerinfo bob");
		assertEquals(Arrays.asList("\u00A76\u00A7m-------------------------", "", "    \u00A76\u00A7lbob \u00A77Info", "",
				"\u00A76Health: \u00A7a20.0", "\u00A76Food: \u00A7a20", "\u00A76Level: \u00A7a7", "\u00A76Fly: \u00A7afalse",
				"\u00A76GameMode: \u00A7aSURVIVAL", "", "\u00A76\u00A7m-------------------------"), got("Alice"));
		type("Alice /playerinfo Nobody");
		assertEquals(msg("Messages.player-offline"), lastOf(got("Alice")));
		type("Alice /playerinfo");
		assertEquals(msg("PlayerInformation.help"), lastOf(got("Alice")));
	}

}
