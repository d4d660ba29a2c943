/*
 * Drives the chat plug-in through onCommand with whole command lines and through the plugin
 * manager's chat events. It then checks channel state and the exact lines each player received.
 * TestPlayer records every message and holds only the permission nodes it was built with. JUnit
 * builds a new instance per test, and the BeforeEach onEnable replaces the static chat manager, so
 * no channel carries over between tests.
 */
package com.elbenix.gemo.FalseBook.Chat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FalseBookChatCoreTest {

	static class TestPlayer extends Player {
		final List<String> got = new ArrayList<String>();
		final List<String> nodes;

		TestPlayer(String name, String... nodes) {
			super(name);
			this.nodes = Arrays.asList(nodes);
		}

		@Override
		public boolean hasPermission(String node) {
			return nodes.contains(node);
		}

		@Override
		public void sendMessage(String message) {
			got.add(message);
		}

		String last() {
			return got.get(got.size() - 1);
		}
	}

	Server server = new Server(List.of());
	FalseBookChatCore core = new FalseBookChatCore();
	List<String> consoleGot = new ArrayList<String>();
	TestPlayer ann = online(new TestPlayer("Ann", "falsebook.chat.editchannel"));
	TestPlayer bob = online(new TestPlayer("Bob"));
	TestPlayer carl = online(new TestPlayer("Carl"));

	TestPlayer online(TestPlayer player) {
		server.players.add(player);
		return player;
	}

	void run(CommandSender sender, String line) {
		core.onCommand(sender, new Command(), "fbchat", line.split(" "));
	}

	boolean chat(Player player, String message) throws Exception {
		PlayerChatEvent event = new PlayerChatEvent(player, message);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	Channel channelOf(Player player) {
		return FalseBookChatCore.getChatManager().getPlayer(player.getName()).getChannel();
	}

	@BeforeEach
	void enable() {
		core.setServer(server);
		core.onEnable();
	}

	@Test
	void joinCreatesTheChannelAndOthersJoinWithItsPassword() {
		run(ann, "join trade pw");
		assertEquals("Ann", channelOf(ann).getChannelOwner());
		run(bob, "join trade pw");
		assertSame(channelOf(ann), channelOf(bob));
		// GOLD is the seventh constant, so its code is §6; that is the expected default broadcast
		// colour, and the owner hears who joined.
		assertEquals("§6'Bob' has joined the Channel.", ann.last());

		run(carl, "join trade wrong");
		assertTrue(carl.last().contains("Неверный пароль"));
		assertFalse(FalseBookChatCore.getChatManager().isPlayerInAnyChannel("Carl"));
	}

	@Test
	void joiningAnotherChannelLeavesTheCurrentOne() {
		run(ann, "join trade");
		run(bob, "join trade");
		run(bob, "join guild");
		assertEquals("guild", channelOf(bob).getName());
		assertEquals(List.of("Ann"), channelOf(ann).getPlayerList());
	}

	@Test
	void channelChatReachesMembersOnly() throws Exception {
		run(ann, "join trade");
		run(bob, "join trade");
		assertTrue(chat(ann, "hi"));
		// Expected defaults: the prefix is BLUE (§9) and the text GRAY (§7).
		assertEquals("§9Ann: §7hi", bob.last());
		assertTrue(carl.got.isEmpty());
		// Carl is in no channel, so onPlayerChat leaves the event uncancelled.
		assertFalse(chat(carl, "hello"));
	}

	@Test
	void leaveAndClose() {
		run(bob, "leave");
		assertTrue(bob.last().contains("не присоеденены"));
		run(ann, "join trade");
		run(bob, "join trade");
		run(carl, "join trade");
		run(online(new TestPlayer("carl")), "join trade");
		run(carl, "leave");
		assertEquals("§6You quit the Channel 'trade'.", carl.last());
		assertEquals("§6'Carl' has quit the Channel.", bob.last());
		assertEquals(List.of("Ann", "Bob"), channelOf(ann).getPlayerList());

		run(ann, "close");
		assertTrue(bob.got.contains("§6Channel was closed!"));
		assertFalse(FalseBookChatCore.getChatManager().isPlayerInAnyChannel("Bob"));
		assertNull(FalseBookChatCore.getChatManager().getChannel("trade"));
	}

	@Test
	void setColorShowsInTheNextMessage() throws Exception {
		run(ann, "join trade");
		run(bob, "join trade");
		// Option and colour names are expected to work in any case.
		run(ann, "setcolor TEXT red");
		run(ann, "setcolor selfprefix DARK_BLUE");
		chat(ann, "hi");
		// Ann sees her own name in the selfprefix colour DARK_BLUE (§1) and Bob sees it in the
		// prefix colour; the text is RED, the thirteenth constant, so §c.
		assertEquals("§1Ann: §chi", ann.last());
		assertEquals("§9Ann: §chi", bob.last());
		run(ann, "setcolor prefix green");
		run(ann, "setcolor broadcast white");
		chat(ann, "hi");
		assertEquals("§aAnn: §chi", bob.last());
		run(carl, "join trade");
		assertEquals("§f'Carl' has joined the Channel.", bob.last());
	}

	@Test
	void showAllAndVisibleFlip() {
		run(ann, "join trade");
		run(ann, "showall");
		// One showall turns the flag on, so a new channel is expected to start with it off.
		assertTrue(channelOf(ann).isShowAllMessages());
		assertTrue(ann.last().endsWith(": true"));
		run(ann, "visible");
		run(ann, "visible");
		// Two flips of visible give true, so a new channel is expected to start visible.
		assertTrue(channelOf(ann).isVisible());
		assertTrue(ann.last().endsWith(": true"));
	}

	@Test
	void editingCommandsRefuseWithoutRightsOrOwnership() {
		TestPlayer eve = online(new TestPlayer("Eve", "falsebook.chat.editchannel"));
		TestPlayer max = online(new TestPlayer("Max", "falsebook.chat.admin"));
		// Each pass rebuilds trade with Bob as owner. It then runs the command as the console, as
		// a player lacking rights, as a non-member, as a member who is not owner, and as an admin.
		// Finally it closes trade so the next pass starts over.
		for (String command : List.of("setcolor text red", "showall", "visible", "close")) {
			// A method reference serves as the console because CommandSender has only sendMessage.
			run(consoleGot::add, command);
			assertTrue(consoleGot.get(consoleGot.size() - 1).contains("только в игре"), command);
			run(bob, command);
			assertTrue(bob.last().contains("нет прав"), command);
			run(eve, command);
			assertTrue(eve.last().contains("не присоеденены"), command);
			run(bob, "join trade");
			run(eve, "join trade");
			run(eve, command);
			assertTrue(eve.last().contains("не владелец"), command);
			run(max, "join trade");
			run(max, command);
			// The test expects the admin node alone to pass both the rights and the ownership
			// checks for every command.
			assertTrue(max.last().startsWith("§6[FB-Chat]"), command);
			run(max, "close");
		}
	}

	@Test
	void setColorRefusesUnknownOptionOrColour() {
		run(ann, "join trade");
		run(ann, "setcolor font red");
		assertTrue(ann.last().contains("Неправильный синтаксис"));
		run(ann, "setcolor text pink");
		assertTrue(ann.last().contains("'pink' не найден"));
	}

	@Test
	void missingArgumentsShowTheUsageAndUnknownCommandsListAll() {
		run(ann, "setcolor text");
		// One argument after setcolor is fewer than the two '<' arguments, so only the usage line
		// is sent.
		assertEquals(List.of("§6[FB-Chat] /fbchat setcolor <text|broadcast|prefix|selfprefix> <colour> - Установить цвет текста"), ann.got);
		run(ann, "dance");
		// One line from before plus six usage lines, one per registered sub-command.
		assertEquals(7, ann.got.size());
	}
}
