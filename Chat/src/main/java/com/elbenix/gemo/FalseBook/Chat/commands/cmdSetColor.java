/*
 * Handles an in-game command that recolours one display part of the caller's current chat channel.
 * The first argument picks the part: text, broadcast, prefix or selfprefix. The second argument
 * names a colour, which EnumColors resolves. Checks run in a fixed order, and the first that fails
 * prints an error and changes nothing: the sender must be a player, must hold the editchannel or
 * admin node, must be in a channel, and must own that channel or be an admin.
 */
package com.elbenix.gemo.FalseBook.Chat.commands;

import com.elbenix.gemo.FalseBook.Chat.ChatManager;
import com.elbenix.gemo.FalseBook.Chat.Channel;
import com.elbenix.gemo.FalseBook.Chat.FalseBookChatCore;
import com.elbenix.gemo.commands.Command;
import com.elbenix.gemo.utils.ChatUtils;
import com.elbenix.gemo.utils.EnumColors;
import com.elbenix.gemo.utils.UtilPermissions;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdSetColor extends Command {

    public cmdSetColor(String recPlugin, String syntax, String arguments, String node) {
        super(recPlugin, syntax, arguments, node);
        this.description = "Установить цвет текста";
    }

    @Override
    public void execute(String[] args, CommandSender sender) {
        if (!(sender instanceof Player)) {
            ChatUtils.printError(sender, pluginName, "Это команда может быть использована только в игре.");
            return;
        }

        Player player = (Player)sender;
        // Either node passes this gate, so an admin needs no separate editchannel node.
        if (!UtilPermissions.playerCanUseCommand(player, "falsebook.chat.editchannel") && !UtilPermissions.playerCanUseCommand(player, "falsebook.chat.admin")) {
            ChatUtils.printError(player, pluginName, "У вас нет прав, чтобы редактировать каналы!");
            return;
        }

        // search if the first arg is a correct and required to edit option
        byte coloringMode = -1;
        String colorModeStringRepresentation = "";
        // Matching ignores case, so "PREFIX" selects mode 2 just as "prefix" does; any other word
        // leaves the mode at -1.
        if (args[0].equalsIgnoreCase("text")) {
            coloringMode = 0;
            colorModeStringRepresentation = "Текст";
        } else if (args[0].equalsIgnoreCase("broadcast")) {
            coloringMode = 1;
            colorModeStringRepresentation = "Вещать";
        } else if (args[0].equalsIgnoreCase("prefix")) {
            coloringMode = 2;
            colorModeStringRepresentation = "Префикс";
        } else if (args[0].equalsIgnoreCase("selfprefix")) {
            coloringMode = 3;
            colorModeStringRepresentation = "Селпрефикс";
        }

        // -1 means no option matched, and this test runs before the colour lookup, so an unknown
        // option reports a syntax error even when the colour is valid.
        if (coloringMode == -1)  {
            ChatUtils.printError(player, pluginName, "Неправильный синтаксис!");
            return;
        }
        ChatColor color = EnumColors.getColor(args[1]);
        if (color == null) {
            ChatUtils.printError(player, pluginName, "Цвет '" + args[1] + "' не найден.");
            return;
        }

        ChatManager channelManager = FalseBookChatCore.getChatManager();
        String playerName = player.getName();
        if (!channelManager.isPlayerInAnyChannel(playerName)) {
            ChatUtils.printError(player, "[FB-Chat]", "Вы не присоеденены ни к одному каналу.");
        } else {
            Channel channel = channelManager.getPlayer(playerName).getChannel();
            // Owner names are compared without regard to case, and the admin node skips this
            // check, so an admin can recolour any channel they have joined.
            if (!channel.getChannelOwner().equalsIgnoreCase(player.getName()) && !UtilPermissions.playerCanUseCommand(player, "falsebook.chat.admin")) {
                ChatUtils.printError(player, "[FB-Chat]", "Вы не владелец канала!");
            } else {
                // edit the channeloption
                if (coloringMode == 0) {
                    // Each mode calls exactly one setter; for example "broadcast" gives mode 1 and
                    // reaches setBroadcastColor.
                    channel.setTextColor(color);
                } else if (coloringMode == 1) {
                    channel.setBroadcastColor(color);
                } else if (coloringMode == 2) {
                    channel.setPrefixColor(color);
                } else if (coloringMode == 3) {
                    channel.setSelfPrefixColor(color);
                }
                // The confirmation echoes args[1] as typed rather than the resolved ChatColor,
                // after the label for the chosen part.
                ChatUtils.printInfo(player, "[FB-Chat]", ChatColor.GOLD, colorModeStringRepresentation + "Цвет установлен на: " + args[1]);
            }
        }
    }
}
