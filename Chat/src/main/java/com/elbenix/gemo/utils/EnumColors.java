/*
 * Scans every ChatColor constant by name, so "dark_blue" finds DARK_BLUE.
 */
package com.elbenix.gemo.utils;

import org.bukkit.ChatColor;

public class EnumColors {

	/**
	 * The colour of that name in any case, or null when there is none.
	 */
	public static ChatColor getColor(String name) {
		for (ChatColor color : ChatColor.values()) {
			if (color.name().equalsIgnoreCase(name))
				return color;
		}
		return null;
	}
}
