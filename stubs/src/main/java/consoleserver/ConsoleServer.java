// Stand-in for the game server: loads the plug-in jars in plugins/ and plays their console.
package consoleserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {

    public static void main(String[] args) throws Exception {
        List<World> worlds = new ArrayList<World>();
        for (String name : args.length == 0 ? new String[] { "world" } : args) {
            worlds.add(new World(name));
        }
        Server server = new Server(worlds);
        List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
        Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, ConsoleServer.class.getClassLoader());
            String main = null;
            List<String> declared = new ArrayList<String>();
            boolean inCommands = false;
            // plugin.yml is read line by line, not as YAML as Bukkit reads it. Only a main: line
            // and names indented by exactly two spaces under commands: are found, and aliases are
            // not.
            for (String line : read(loader.findResource("plugin.yml"))) {
                if (line.startsWith("main:")) {
                    main = line.substring(5).trim();
                }
                if (!line.startsWith(" ")) {
                    inCommands = line.startsWith("commands:");
                } else if (inCommands && line.matches("  \\S+:.*")) {
                    declared.add(line.trim().split(":")[0].toLowerCase());
                }
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
            plugin.setServer(server);
            plugin.onEnable();
            plugins.add(plugin);
            for (String command : declared) {
                commands.put(command, plugin);
            }
        }

        CommandSender console = message -> System.out.println("[console] " + message);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            int colon = line.indexOf(": ");
            Player player = null;
            if (line.startsWith("op ")) {
                player(server, line.substring(3).trim()).setOp(true);
                continue;
            } else if (colon > 0 && !line.startsWith("/")) {
                player = player(server, line.substring(0, colon));
                line = line.substring(colon + 2);
            }
            if (line.startsWith("/")) {
                String[] words = line.substring(1).trim().split("\\s+");
                CommandSender sender = player == null ? console : player;
                JavaPlugin plugin = commands.get(words[0].toLowerCase());
                if (plugin == null) {
                    sender.sendMessage("Unknown command: " + words[0]);
                } else {
                    // The boolean from onCommand is ignored; Bukkit sends the command's usage from
                    // plugin.yml when it is false.
                    plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            } else if (player != null) {
                PlayerChatEvent event = new PlayerChatEvent(player, line);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    for (Player receiver : server.getOnlinePlayers()) {
                        receiver.sendMessage("<" + player.getName() + "> " + line);
                    }
                }
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** The online player of that name; a name seen for the first time comes online. */
    private static Player player(Server server, String name) {
        for (Player player : server.players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        Player player = new Player(name);
        server.players.add(player);
        return player;
    }

    private static List<String> read(URL url) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            return reader.lines().toList();
        }
    }
}
