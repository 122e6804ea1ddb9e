// Stand-in for the Bukkit API, not the real thing: the base of a plug-in's main class, handed its
// server and logger when the stand-in server loads it.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
    private Server server;
    private Logger logger;

    public void init(Server server, Logger logger) {
        this.server = server;
        this.logger = logger;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
