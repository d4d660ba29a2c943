/*
 * Asks the player directly whether they hold the node.
 */
package com.elbenix.gemo.utils;

import org.bukkit.entity.Player;

public class UtilPermissions {

	public static boolean playerCanUseCommand(Player player, String node) {
		return player.hasPermission(node);
	}
}
