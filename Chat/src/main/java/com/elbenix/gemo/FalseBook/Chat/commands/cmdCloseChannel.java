/*
 * Handles /fbchat close. The checks run in order: the sender is a player, holds the editchannel or
 * admin node, is in a channel, and owns it or holds admin. The first check to fail prints its
 * error and stops. On success the channel is closed, dropped from the manager, and the sender is
 * told its name.
 */
package com.elbenix.gemo.FalseBook.Chat.commands;

import com.elbenix.gemo.FalseBook.Chat.ChatManager;
import com.elbenix.gemo.FalseBook.Chat.Channel;
import com.elbenix.gemo.FalseBook.Chat.FalseBookChatCore;
import com.elbenix.gemo.commands.Command;
import com.elbenix.gemo.utils.ChatUtils;
import com.elbenix.gemo.utils.UtilPermissions;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Closes the channel the player is currently in: every member leaves and the channel is gone.
 */
public class cmdCloseChannel extends Command {

    public cmdCloseChannel(String recPlugin, String syntax, String arguments, String node) {
        super(recPlugin, syntax, arguments, node);
        this.description = "Закрыть канал";
    }

    @Override
    public void execute(String[] args, CommandSender sender) {
        if (!(sender instanceof Player)) {
            ChatUtils.printError(sender, pluginName, "Это команда может быть использована только в игре.");
            return;
        }

        Player player = (Player)sender;
        // onCommand never checks the node passed to the constructor, so this method does; admin
        // alone passes.
        if (!UtilPermissions.playerCanUseCommand(player, "falsebook.chat.editchannel") && !UtilPermissions.playerCanUseCommand(player, "falsebook.chat.admin")) {
            ChatUtils.printError(player, pluginName, "У вас нет прав, чтобы редактировать каналы!");
            return;
        }

        ChatManager channelManager = FalseBookChatCore.getChatManager();
        String playerName = player.getName();
        if (!channelManager.isPlayerInAnyChannel(playerName)) {
            ChatUtils.printError(player, "[FB-Chat]", "Вы не присоеденены ни к одному каналу.");
        } else {
            Channel channel = channelManager.getPlayer(playerName).getChannel();
            // Owner names compare in any case, so a player named "ann" counts as the owner of
            // Ann's channel.
            if (!channel.getChannelOwner().equalsIgnoreCase(player.getName()) && !UtilPermissions.playerCanUseCommand(player, "falsebook.chat.admin")) {
                ChatUtils.printError(player, "[FB-Chat]", "Вы не владелец канала!");
            } else {
                channel.closeChannel();
                // Removed after closeChannel so that a lookup by this name returns null and a
                // later join creates a new channel.
                channelManager.removeChannel(channel);
                ChatUtils.printInfo(player, "[FB-Chat]", ChatColor.GOLD, "Канал '" + channel.getName() + "' закрыт.");
            }
        }
    }
}
