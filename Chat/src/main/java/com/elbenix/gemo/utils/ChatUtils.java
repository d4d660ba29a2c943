/*
 * Sends one line to a sender: the colour code, the plug-in prefix, a space, then the text; errors
 * are always red.
 */
package com.elbenix.gemo.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtils {

	public static void printError(CommandSender sender, String pluginName, String message) {
		printInfo(sender, pluginName, ChatColor.RED, message);
	}

	public static void printInfo(CommandSender sender, String pluginName, ChatColor color, String message) {
		sender.sendMessage(color + pluginName + " " + message);
	}
}
