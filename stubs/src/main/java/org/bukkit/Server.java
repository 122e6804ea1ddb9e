// Stand-in for a Minecraft server, not the real thing: it loads one plug-in from its plugin.yml,
// sends it the commands that plugin.yml declares and fires spawn and damage events at the
// listeners it registered. Its main method lets a user type at it as one player or the console.
package org.bukkit;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;
    private Map<String, Object> commands;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml through the loader, creates the class it names as main and enables it. */
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, Logger.getLogger((String) description.get("name")));
        plugin.onEnable();
    }

    /** Sends a typed command line to the plug-in when its plugin.yml declares the command. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        if (commands.containsKey(words[0])) {
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("Unknown command. Type \"/help\" for help.");
        }
    }

    public void disable() {
        plugin.onDisable();
    }

    private static LivingEntity creature(String type) {
        return type.equals("phantom") ? new Phantom() : new LivingEntity() {
        };
    }

    /** Loads the plug-in jar named by the first argument and reads typed lines until "stop". */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL jar = Paths.get(args[0]).toUri().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()));
        Player player = new Player();
        List<String> received = player.getMessages();
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
            String[] words = line.split("\\s+");
            if (line.startsWith("/")) {
                int seen = received.size();
                server.dispatch(player, line.substring(1));
                received.subList(seen, received.size()).forEach(System.out::println);
            } else if (words[0].equals("op")) {
                player.setOp(true);
            } else if (words[0].equals("perm") && words.length == 2) {
                player.addPermission(words[1]);
            } else if (words[0].equals("spawn") && words.length == 2) {
                LivingEntity creature = creature(words[1]);
                server.getPluginManager().callEvent(new CreatureSpawnEvent(creature));
                System.out.println("A " + words[1] + " spawned"
                        + (creature instanceof Phantom ? " at size " + ((Phantom) creature).getSize() : "") + ".");
            } else if (words[0].equals("hit") && words.length == 3) {
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(creature(words[1]), player,
                        Double.parseDouble(words[2]));
                server.getPluginManager().callEvent(hit);
                System.out.println("The " + words[1] + " hit the player for " + hit.getDamage() + " damage.");
            } else if (!line.isEmpty()) {
                server.dispatch(Bukkit.getConsoleSender(), line);
            }
        }
        server.disable();
    }
}
