/*
 * Handles /fbchat leave for a player: finds their channel through the manager and has it drop
 * them, or prints an error when they are in none; the console is refused.
 */
package com.elbenix.gemo.FalseBook.Chat.commands;

import com.elbenix.gemo.FalseBook.Chat.ChatManager;
import com.elbenix.gemo.FalseBook.Chat.FalseBookChatCore;
import com.elbenix.gemo.commands.Command;
import com.elbenix.gemo.utils.ChatUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Leaves the channel the player is currently in.
 */
public class cmdLeaveChannel extends Command {

    public cmdLeaveChannel(String recPlugin, String syntax, String arguments, String node) {
        super(recPlugin, syntax, arguments, node);
        this.description = "Выйти из канала";
    }

    @Override
    public void execute(String[] args, CommandSender sender) {
        if (!(sender instanceof Player)) {
            ChatUtils.printError(sender, pluginName, "Это команда может быть использована только в игре.");
            return;
        }

        ChatManager channelManager = FalseBookChatCore.getChatManager();
        String playerName = ((Player)sender).getName();
        // No node is checked in this method, and any extra arguments are ignored.
        if (!channelManager.isPlayerInAnyChannel(playerName)) {
            ChatUtils.printError(sender, "[FB-Chat]", "Вы не присоеденены ни к одному каналу.");
        } else {
            channelManager.getPlayer(playerName).getChannel().PlayerLeave(playerName);
        }
    }
}
