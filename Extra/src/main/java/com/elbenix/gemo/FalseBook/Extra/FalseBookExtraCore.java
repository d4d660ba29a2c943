/*
 * Builds one ExtraWorldSettings per server world when enabled, each given the file name
 * settings.txt and the world's name, and keeps them by world name; printInConsole writes prefixed
 * lines to standard output.
 */
package com.elbenix.gemo.FalseBook.Extra;

import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class FalseBookExtraCore extends JavaPlugin {

    private HashMap<String, ExtraWorldSettings> worldSettings = new HashMap<String, ExtraWorldSettings>();

    public static void printInConsole(String message) {
        System.out.println("[FB-Extra] " + message);
    }

    @Override
    public void onEnable() {
        for (World world : getServer().getWorlds()) {
            worldSettings.put(world.getName(), new ExtraWorldSettings("settings.txt", world.getName()));
        }
    }
}
