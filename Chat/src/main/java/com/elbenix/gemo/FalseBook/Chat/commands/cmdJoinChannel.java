/*
 * Handles /fbchat join: finds the named channel in any case or registers a new one, checks the
 * password of an existing one, then moves the sender out of any other channel and into this one.
 */
package com.elbenix.gemo.FalseBook.Chat.commands;

import com.elbenix.gemo.FalseBook.Chat.ChatManager;
import com.elbenix.gemo.FalseBook.Chat.Channel;
import com.elbenix.gemo.FalseBook.Chat.FalseBookChatCore;
import com.elbenix.gemo.commands.Command;
import com.elbenix.gemo.utils.ChatUtils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Joins a channel, creating it with the player as owner when no channel has that name.
 */
public class cmdJoinChannel extends Command {

    public cmdJoinChannel(String recPlugin, String syntax, String arguments, String node) {
        super(recPlugin, syntax, arguments, node);
        this.description = "Войти в канал (или создать его)";
    }

    @Override
    public void execute(String[] args, CommandSender sender) {
        if (!(sender instanceof Player)) {
            ChatUtils.printError(sender, pluginName, "Это команда может быть использована только в игре.");
            return;
        }

        Player player = (Player)sender;
        String playerName = player.getName();
        // args[0] always exists because the dispatcher requires one argument; with no password
        // given the value is null.
        String password = args.length > 1 ? args[1] : null;
        ChatManager channelManager = FalseBookChatCore.getChatManager();
        Channel channel = channelManager.getChannel(args[0]);
        if (channel == null) {
            channel = new Channel(args[0], password, player);
            channelManager.addChannel(channel);
        } else if (channel.getPassword() != null && !channel.getPassword().equals(password)) {
            ChatUtils.printError(player, pluginName, "Неверный пароль канала '" + channel.getName() + "'.");
            return;
        }
        // A player is in one channel at a time.
        if (channelManager.isPlayerInAnyChannel(playerName) && channelManager.getPlayer(playerName).getChannel() != channel) {
            channelManager.getPlayer(playerName).getChannel().PlayerLeave(playerName);
        }
        channel.PlayerJoin(playerName);
    }
}
