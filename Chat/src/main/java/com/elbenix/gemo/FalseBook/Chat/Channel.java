/*
 * A chat channel that keeps member names and sends coloured messages to the members who are
 * online. PlayerJoin and PlayerLeave change the member list and announce the change through
 * broadcast and sendMessage. Each send fetches the online players from FalseBookChatCore.server
 * and matches names ignoring case. closeChannel announces the close, then removes every member
 * through PlayerLeave.
 */
package com.elbenix.gemo.FalseBook.Chat;

import java.io.Serializable;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Channel implements Serializable {

	private static final long serialVersionUID = -7549940836094807746L;

	// Channel Settings
	private ChatColor prefixColor = ChatColor.BLUE;
	private ChatColor selfPrefixColor = ChatColor.BLUE;
	private ChatColor textColor = ChatColor.GRAY;
	private ChatColor broadcastColor = ChatColor.GOLD;
	// General Channel Variables
	private String Name;
	private String Password;
	private String ChannelOwner;
	private boolean isVisible = true;
	private boolean showAllMessages = false;

	// Player List
	private ArrayList<String> PlayerList = new ArrayList<String>();

	/**
	 * Returns the field itself rather than a copy, so callers that change this list change
	 * membership directly.
	 */
	public ArrayList<String> getPlayerList() {
		return PlayerList;
	}

	// Channel
	public Channel(String channelName, String password, Player owner) {
		Name = channelName;
		setPassword(password);
		setChannelOwner(owner.getName());
	}

	/**
	 * Matches names ignoring case, whereas PlayerInChannel uses the list's exact-case contains.
	 */
	public boolean isPlayerInRoom(Player player) {
		for (int i = 0; i < PlayerList.size(); i++) {
			if (PlayerList.get(i).equalsIgnoreCase(player.getName()))
				return true;
		}
		return false;
	}

	public void sendMessage(String player, String message) {
		// Sends only to the first online player whose name matches ignoring case; if nobody
		// matches, the message is dropped without any signal.
		Player[] pList = FalseBookChatCore.server.getOnlinePlayers();
		for (int i = 0; i < pList.length; i++) {
			if (pList[i].getName().equalsIgnoreCase(player)) {
				pList[i].sendMessage(broadcastColor + message);
				break;
			}
		}
	}

	public void broadcast(String message) {
		Player[] pList = FalseBookChatCore.server.getOnlinePlayers();
		for (int i = 0; i < pList.length; i++) {
			// The inner break stops after the first matching entry, so each online member receives
			// one copy even if the list holds their name twice.
			for (int j = 0; j < PlayerList.size(); j++) {
				if (pList[i].getName().equalsIgnoreCase(PlayerList.get(j))) {
					pList[i].sendMessage(broadcastColor + message);
					break;
				}
			}
		}
	}

	public void PlayerChat(String sender, String message) {
		Player[] pList = FalseBookChatCore.server.getOnlinePlayers();
		for (int i = 0; i < pList.length; i++) {
			for (int j = 0; j < PlayerList.size(); j++) {
				if (pList[i].getName().equalsIgnoreCase(PlayerList.get(j))) {
					// Gives the sender's own line the self colour: if "Alex" sends, the online
					// player "alex" sees selfPrefixColor + "Alex: " and all other members see
					// prefixColor.
					pList[i].sendMessage((pList[i].getName().equalsIgnoreCase(sender) ? selfPrefixColor : prefixColor) + sender + ": " + textColor + message);
					break;
				}
			}
		}
	}

	public boolean PlayerInChannel(String player) {
		return PlayerList.contains(player);
	}

	public void closeChannel() {
		// Runs before any removal, so every member still hears the close notice.
		broadcast("Channel was closed!");
		// iterate over a copy, since PlayerLeave removes entries from PlayerList
		ArrayList<String> players = new ArrayList<String>(PlayerList);
		for (int i = 0; i < players.size(); i++) {
			PlayerLeave(players.get(i));
		}
	}

	public boolean PlayerJoin(String player) {
		if (PlayerInChannel(player)) {
			sendMessage(player, "You are already in the Channel '" + Name + "'.");
			return false;
		}
		// Broadcasts before the add, so the joining player gets only the personal message and not
		// the join notice.
		broadcast("'" + player + "' has joined the Channel.");
		sendMessage(player, broadcastColor+"You joined the Channel '" + Name + "'.");
		PlayerList.add(player);
		return true;
	}

	public boolean PlayerLeave(String player) {
		if (PlayerInChannel(player) == false) {
			return false;
		}
		// The leaver is told first, and the later broadcast runs after removal, so the leaver
		// doesn't receive the quit notice.
		sendMessage(player, "You quit the Channel '" + Name + "'.");
		for (int i = 0; i < PlayerList.size(); i++) {
			if (PlayerList.get(i).equalsIgnoreCase(player)) {
				// The decrement keeps the index on the shifted element, so with ["Bob", "bob"] and
				// player "bob" both entries are removed.
				PlayerList.remove(i--);
			}
		}
		broadcast("'" + player + "' has quit the Channel.");
		return true;
	}

	public String getName() {
		return Name;
	}

	/**
	 * Returns the new state: true means the channel is now visible.
	 */
	public boolean toggleVisible() {
		isVisible = !isVisible;
		return isVisible();
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getPassword() {
		return Password;
	}

	public void setChannelOwner(String channelOwner) {
		ChannelOwner = channelOwner;
	}

	public String getChannelOwner() {
		return ChannelOwner;
	}

	public boolean isShowAllMessages() {
		return showAllMessages;
	}

	public void setShowAllMessages(boolean showAllMessages) {
		this.showAllMessages = showAllMessages;
	}

	public void setTextColor(ChatColor textColor) {
		this.textColor = textColor;
	}

	public void setBroadcastColor(ChatColor broadcastColor) {
		this.broadcastColor = broadcastColor;
	}

	public void setPrefixColor(ChatColor prefixColor) {
		this.prefixColor = prefixColor;
	}

	public void setSelfPrefixColor(ChatColor selfPrefixColor) {
		this.selfPrefixColor = selfPrefixColor;
	}

}
