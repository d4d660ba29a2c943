// Stand-in for the server API: the command that a plug-in's onCommand is called for.
package org.bukkit.command;

/**
 * Empty here; Bukkit's Command holds the command's name, usage and permission.
 */
public class Command {
}
