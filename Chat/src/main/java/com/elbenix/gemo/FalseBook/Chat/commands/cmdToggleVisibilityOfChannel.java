/*
 * Flips whether the caller's current chat channel is visible. It applies the same ordered gates as
 * the other channel-editing commands: the sender must be a player, must hold the editchannel or
 * admin node, must be in a channel, and must own that channel or be an admin. Each failed gate
 * prints its own error and leaves the channel unchanged.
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

public class cmdToggleVisibilityOfChannel extends Command {

    public cmdToggleVisibilityOfChannel(String recPlugin, String syntax, String arguments, String node) {
        super(recPlugin, syntax, arguments, node);
        this.description = "Видимость канала";
    }

    @Override
    public void execute(String[] args, CommandSender sender) {
        if (!(sender instanceof Player)) {
            ChatUtils.printError(sender, pluginName, "Это команда может быть использована только в игре.");
            return;
        }

        Player player = (Player)sender;
        if (!UtilPermissions.playerCanUseCommand(player, "falsebook.chat.editchannel") && !UtilPermissions.playerCanUseCommand(player, "falsebook.chat.admin")) {
            ChatUtils.printError(player, pluginName, "У вас нет прав, чтобы редактировать каналы!");
            return;
        }

        ChatManager channelManager = FalseBookChatCore.getChatManager();
        String playerName = player.getName();
        // Membership is checked first, so getPlayer below only runs for a player who is in a
        // channel.
        if (!channelManager.isPlayerInAnyChannel(playerName)) {
            ChatUtils.printError(player, "[FB-Chat]", "Вы не присоеденены ни к одному каналу!");
        } else {
            Channel channel = channelManager.getPlayer(playerName).getChannel();
            // The owner match ignores case, and the admin node bypasses it entirely.
            if (!channel.getChannelOwner().equalsIgnoreCase(player.getName()) && !UtilPermissions.playerCanUseCommand(player, "falsebook.chat.admin")) {
                ChatUtils.printError(player, "[FB-Chat]", "Вы не владелец канала!");
            } else {
                // The flip happens inside Channel, and isVisible is read afterwards so the message
                // shows the state just set.
                channel.toggleVisible();
                ChatUtils.printInfo(player, "[FB-Chat]", ChatColor.GOLD, "Видимость канала установлена на: " + channel.isVisible());
            }
        }
    }
}
