/*
 * Base of the /fbchat sub-commands. It stores the prefix used in replies, the name matched against
 * the first argument, the argument pattern whose '<' count sets how many arguments are required,
 * and a permission node. Subclasses set description and implement execute.
 */
package com.elbenix.gemo.commands;

import org.bukkit.command.CommandSender;

/**
 * A sub-command of a plug-in's command: its name (syntax), the arguments it takes and what it
 * does.
 */
public abstract class Command {
	protected String pluginName;
	protected String syntax;
	protected String arguments;
	protected String node;
	protected String description = "";

	public Command(String recPlugin, String syntax, String arguments, String node) {
		this.pluginName = recPlugin;
		this.syntax = syntax;
		this.arguments = arguments;
		this.node = node;
	}

	public abstract void execute(String[] args, CommandSender sender);

	public String getSyntax() {
		return syntax;
	}

	public String getArguments() {
		return arguments;
	}

	public String getDescription() {
		return description;
	}
}
