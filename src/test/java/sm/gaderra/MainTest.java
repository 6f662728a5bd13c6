/*
 * Drives the plug-in end to end: each test starts a new Server over target/plugins, which loads
 * target/classes through plugin.yml, then feeds it console lines and checks the messages each
 * player and the console kept. Expected texts come back through msg from the loaded messages.yml
 * with & codes translated, so editing message wording leaves the tests valid. The static
 * ChatManager.chat flag and Freeze.ss outlive a server, so they are reset before every test.
 */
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

	/**
	 * The data-folder copy Main saves; the StaffMode folder name comes from the name entry of
	 * plugin.yml.
	 */
	private static final File MESSAGES = new File("target/plugins/StaffMode/messages.yml");
	private Main plugin;
	private Server server;

	@BeforeEach
	public void start() throws Exception {
		// saveResource skips an existing file, so deleting it forces a fresh copy and also undoes
		// the edit made by the first test.
		MESSAGES.delete();
		plugin = load();
		// Static state survives a new Server, so a chat lock or frozen player from an earlier test
		// would leak in without these two lines.
		ChatManager.chat = true;
		Freeze.ss.clear();
	}

	private Main load() throws Exception {
		// A new Server also becomes the one Bukkit's static calls reach, so got and inv look at
		// this server.
		server = new Server(new File("target/plugins"));
		return (Main) server.loadPlugin(new File("target/classes"));
	}

	private String msg(String key) {
		// A missing key gives null from getString, so the translation throws instead of comparing
		// against null.
		return ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString(key));
	}

	private List<String> got(String name) {
		// Throws NullPointerException for a name that never joined.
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

	private String inv(String name) {
		type("inv " + name);
		// The inv line prints an armour and storage summary to the console, read back here.
		return lastOf(Bukkit.getConsoleSender().received);
	}

	@Test
	public void startCopiesMessagesOnceAndAnswersFromThem() throws Exception {
		// The first start must copy the jar resource byte for byte.
		assertEquals(new String(Files.readAllBytes(new File("src/main/resources/messages.yml").toPath())),
				new String(Files.readAllBytes(MESSAGES.toPath())));
		// A minimal replacement file; the second server started by load() keeps it because it
		// already exists.
		Files.write(MESSAGES.toPath(), "Broadcast:\n  prefix: ''\n  help: '&7edited'\n".getBytes());
		load();
		server.consoleLine("join Alice staffmode.broadcast");
		server.consoleLine("Alice /broadcast");
		// Only the edited help text arrives, so the second server answered from the edited file,
		// not the jar's.
		assertEquals(Arrays.asList("\u00A77edited"), got("Alice"));
	}

	@Test
	public void freezeStopsThePlayerFromMoving() {
		type("join Alice staffmode.freeze", "join Bob", "join Carl", "Alice /freeze Bob");
		assertEquals(Arrays.asList(msg("Freeze.freeze-send-message").replaceAll("%player%", "Bob")), got("Alice"));
		assertEquals(Arrays.asList(msg("Freeze.freeze-player")), got("Bob"));
		// The move line reports whether a listener cancelled the PlayerMoveEvent; Carl's move
		// shows only Bob is held.
		type("move Bob");
		assertEquals("Bob cannot move", lastOf(Bukkit.getConsoleSender().received));
		type("move Carl");
		assertEquals("Carl moved", lastOf(Bukkit.getConsoleSender().received));
		// A second /freeze on Bob answers with freeze-error.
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
		// Prefix, one space, §c twice, the words with &a translated, and a trailing space.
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
		// The header keeps the typed "bob" while the lookup ignores case; the stats are the fixed
		// values of the test Player.
		assertEquals(Arrays.asList("\u00A76\u00A7m-------------------------", "", "    \u00A76\u00A7lbob \u00A77Info", "",
				"\u00A76Health: \u00A7a20.0", "\u00A76Food: \u00A7a20", "\u00A76Level: \u00A7a0", "\u00A76Fly: \u00A7afalse",
				"\u00A76GameMode: \u00A7aSURVIVAL", "", "\u00A76\u00A7m-------------------------"), got("Alice"));
		type("Alice /playerinfo Nobody");
		assertEquals(msg("Messages.player-offline"), lastOf(got("Alice")));
		type("Alice /playerinfo");
		assertEquals(msg("PlayerInformation.help"), lastOf(got("Alice")));
	}

	@Test
	public void commandsRefuseTheConsoleAndPlayersWithoutPermission() {
		type("join Bob");
		for(String command : Arrays.asList("broadcast", "chatmanager", "cleararmor", "clearinv", "freeze", "playerinfo", "report")) {
			// The second-last console line is the refusal and the last is the usage text that
			// Command sends when onCommand returns false.
			type("/" + command + " Bob");
			List<String> console = Bukkit.getConsoleSender().received;
			assertEquals(plugin.nombre + "\u00A7c You cannot run commands from the console!", console.get(console.size() - 2));
			assertTrue(lastOf(console).startsWith("/" + command + " "), lastOf(console));
			// Bob holds no permission; report is not expected to answer nopermissions.
			if(!command.equals("report")) {
				type("Bob /" + command);
				assertEquals(msg("Messages.nopermissions"), lastOf(got("Bob")));
			}
		}
	}

	@Test
	public void chatManagerLocksAndClearsTheChat() {
		type("join Alice staffmode.chatmanager staffmode.chat.bypass", "join Bob", "Alice /chatmanager off", "Bob hello", "Alice hi",
				"Alice /chatmanager off", "Alice /chatmanager on", "Bob hello", "Alice /chatmanager on");
		// While off, Bob's chat is blocked but Alice's passes through her bypass permission.
		assertEquals(Arrays.asList(msg("ChatManager.chat-off"), msg("Chat.chat-error"), "<Alice> hi", msg("ChatManager.chat-on"), "<Bob> hello"), got("Bob"));
		assertEquals(Arrays.asList(msg("ChatManager.chat-off"), "<Alice> hi", msg("ChatManager.off-error"), msg("ChatManager.chat-on"), "<Bob> hello",
				msg("ChatManager.on-error")), got("Alice"));
		type("Alice /chatmanager", "Alice /chatmanager clear");
		// Index 6 follows the six messages asserted above.
		assertEquals(msg("ChatManager.help"), got("Alice").get(6));
		// Bob held 5 messages before; with 156 in all, the clear added 151, ending in a blank line
		// and chat-clear.
		assertEquals(Arrays.asList(" ", msg("ChatManager.chat-clear")), got("Bob").subList(154, 156));
		assertEquals(156, got("Bob").size());
		type("Alice /chatmanager foo");
		assertEquals("/chatmanager <on|off|clear>", lastOf(got("Alice")));
	}

	@Test
	public void clearArmorKeepsTheStorage() {
		type("join Alice staffmode.cleararmor", "join Bob", "give Alice DIAMOND_HELMET", "give Alice DIAMOND_SWORD", "give Bob DIAMOND_BOOTS",
				"give Bob DIAMOND_SWORD", "Alice /cleararmor", "Alice /cleararmor bob");
		// /cleararmor alone clears Alice, and "bob" reaches Bob despite the case; swords stay in
		// storage.
		assertEquals("Alice armour: AIR AIR AIR AIR; storage: DIAMOND_SWORD", inv("Alice"));
		assertEquals("Bob armour: AIR AIR AIR AIR; storage: DIAMOND_SWORD", inv("Bob"));
		// An unknown name gives player-not-found and two names give the help text.
		type("Alice /cleararmor Nobody", "Alice /cleararmor Bob Carl");
		assertEquals(Arrays.asList(msg("ClearArmor.clear-me"), msg("ClearArmor.clear-other").replaceAll("%player%", "bob"),
				msg("Messages.player-not-found"), msg("ClearArmor.help")), got("Alice"));
	}

	@Test
	public void clearInvKeepsTheArmour() {
		type("join Alice staffmode.clearinv", "join Bob", "give Alice DIAMOND_HELMET", "give Alice DIAMOND_SWORD", "give Bob DIAMOND_BOOTS",
				"give Bob DIAMOND_SWORD", "Alice /clearinv", "Alice /clearinv bob");
		// Only the armour slots survive /clearinv.
		assertEquals("Alice armour: DIAMOND_HELMET AIR AIR AIR; storage:", inv("Alice"));
		assertEquals("Bob armour: AIR AIR AIR DIAMOND_BOOTS; storage:", inv("Bob"));
		type("Alice /clearinv Nobody");
		assertEquals(Arrays.asList(msg("ClearInv.clear-me"), msg("ClearInv.clear-other").replaceAll("%player%", "bob"),
				msg("Messages.player-not-found")), got("Alice"));
	}

	@Test
	public void reportReachesTheStaff() {
		type("join Alice", "join Bob", "join Mod staffmode.report.notify", "join Admin staffmode.report.bypass", "Alice /report Bob fly hack");
		String prefix = msg("Report.prefix") + " ";
		assertEquals(Arrays.asList(prefix + msg("Report.report").replaceAll("%reported%", "Bob")), got("Alice"));
		assertEquals(Arrays.asList("\u00A7dReported By: \u00A77Alice", "\u00A7dReported Player: \u00A77Bob", "\u00A7dReason: \u00A77fly hack"),
				got("Mod").subList(4, 7));
		// Mod gets 9 messages for one report, the three detail lines at 4 to 6.
		assertEquals(9, got("Mod").size());
		// Admin has the bypass permission, so that report gets report-bypass instead.
		type("Alice /report Admin x", "Alice /report Alice x", "Alice /report Nobody x", "Alice /report Bob");
		assertEquals(Arrays.asList(prefix + msg("Report.report-bypass").replaceAll("%reported%", "Admin"), msg("Report.report-me"),
				msg("Messages.player-offline"), msg("Report.help")), got("Alice").subList(1, 5));
		// Mod's count stays at 9, so none of the four lines above reached the staff.
		assertEquals(9, got("Mod").size());
	}

}
