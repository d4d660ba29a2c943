// Stand-in for the server API: the 16 chat colours.
package org.bukkit;

/**
 * Only the 16 colours; Bukkit's ChatColor also has formatting codes such as BOLD and RESET.
 */
public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    /** The colour's § code, so that a colour can be put in front of a string. */
    @Override
    public String toString() {
        return "\u00a7" + "0123456789abcdef".charAt(ordinal());
    }
}
