// Stand-in for the server API: the online players, the worlds and the plugin manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    /**
     * Bukkit has no such list; here, being in it means online.
     */
    public final List<Player> players = new ArrayList<Player>();
    private final List<World> worlds;
    private final PluginManager pluginManager = new PluginManager();

    public Server(List<World> worlds) {
        this.worlds = worlds;
    }

    public Player[] getOnlinePlayers() {
        return players.toArray(new Player[0]);
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
