// Stand-in for the server API: an online player; what they receive goes to the server console.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** An op holds every permission node; other players hold none. */
    public boolean hasPermission(String node) {
        // Bukkit also grants nodes through permission attachments and each node's declared
        // default.
        return op;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}
