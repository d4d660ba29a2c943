/*
 * Keeps the list of open channels and answers two lookups over it: a channel by name, matched in
 * any case, and the first channel in list order that reports a player as a member.
 */
package com.elbenix.gemo.FalseBook.Chat;

import java.util.ArrayList;

/**
 * Holds the plug-in's channels. A player's channel is found in the channels' player lists.
 */
public class ChatManager {

	private ArrayList<Channel> channels = new ArrayList<Channel>();

	/**
	 * Built fresh on every getPlayer call and holding only the channel found, so it goes stale
	 * once the player leaves that channel.
	 */
	public static class ChatPlayer {
		private final Channel channel;

		public ChatPlayer(Channel channel) {
			this.channel = channel;
		}

		public Channel getChannel() {
			return channel;
		}
	}

	public Channel getChannel(String name) {
		for (Channel channel : channels) {
			if (channel.getName().equalsIgnoreCase(name))
				return channel;
		}
		return null;
	}

	public void addChannel(Channel channel) {
		channels.add(channel);
	}

	public void removeChannel(Channel channel) {
		channels.remove(channel);
	}

	/**
	 * The player with the channel they are in, or null when they are in none.
	 */
	public ChatPlayer getPlayer(String name) {
		for (Channel channel : channels) {
			if (channel.PlayerInChannel(name))
				return new ChatPlayer(channel);
		}
		return null;
	}

	public boolean isPlayerInAnyChannel(String name) {
		return getPlayer(name) != null;
	}
}
