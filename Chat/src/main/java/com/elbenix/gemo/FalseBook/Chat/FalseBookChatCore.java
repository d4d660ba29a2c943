/*
 * Entry point of the channel chat plug-in. onEnable builds the shared ChatManager, registers the
 * six /fbchat sub-commands and subscribes the chat handler. onCommand matches the first argument
 * against the sub-command names in any case and runs the match with the remaining arguments. The
 * manager is static so the command classes reach it through getChatManager, which gives null
 * before onEnable has run.
 */
package com.elbenix.gemo.FalseBook.Chat;

import java.util.ArrayList;
import java.util.Arrays;

import com.elbenix.gemo.FalseBook.Chat.commands.*;
import com.elbenix.gemo.commands.Command;
import com.elbenix.gemo.utils.ChatUtils;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FalseBookChatCore extends JavaPlugin implements Listener {

	public static Server server;
	/**
	 * Replaced on every onEnable, which drops all channels of an earlier enable.
	 */
	private static ChatManager chatManager;
	private ArrayList<Command> commands = new ArrayList<Command>();

	public static ChatManager getChatManager() {
		return chatManager;
	}

	@Override
	public void onEnable() {
		server = getServer();
		chatManager = new ChatManager();
		commands.add(new cmdJoinChannel("[FB-Chat]", "join", "<channel> [password]", "falsebook.chat.join"));
		commands.add(new cmdLeaveChannel("[FB-Chat]", "leave", "", "falsebook.chat.join"));
		commands.add(new cmdCloseChannel("[FB-Chat]", "close", "", "falsebook.chat.editchannel"));
		commands.add(new cmdSetColor("[FB-Chat]", "setcolor", "<text|broadcast|prefix|selfprefix> <colour>", "falsebook.chat.editchannel"));
		commands.add(new cmdShowAllMsgInChannel("[FB-Chat]", "showall", "", "falsebook.chat.editchannel"));
		commands.add(new cmdToggleVisibilityOfChannel("[FB-Chat]", "visible", "", "falsebook.chat.editchannel"));
		server.getPluginManager().registerEvents(this, this);
	}

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		for (Command cmd : commands) {
			if (args.length > 0 && cmd.getSyntax().equalsIgnoreCase(args[0])) {
				// each <...> in the arguments is required, each [...] optional
				if (args.length - 1 < cmd.getArguments().split("<", -1).length - 1) {
					printUsage(sender, cmd);
				} else {
					cmd.execute(Arrays.copyOfRange(args, 1, args.length), sender);
				}
				return true;
			}
		}
		// Reached with no arguments or an unknown name: every usage line is printed, and returning
		// true still keeps the server from sending its own usage message.
		for (Command cmd : commands) {
			printUsage(sender, cmd);
		}
		return true;
	}

	private void printUsage(CommandSender sender, Command cmd) {
		ChatUtils.printInfo(sender, "[FB-Chat]", ChatColor.GOLD, ("/fbchat " + cmd.getSyntax() + " " + cmd.getArguments()).trim() + " - " + cmd.getDescription());
	}

	/**
	 * Chat of a player in a channel goes to that channel only.
	 */
	@EventHandler
	public void onPlayerChat(PlayerChatEvent event) {
		String name = event.getPlayer().getName();
		if (chatManager.isPlayerInAnyChannel(name)) {
			chatManager.getPlayer(name).getChannel().PlayerChat(name, event.getMessage());
			event.setCancelled(true);
		}
	}
}
