// Stand-in for the Bukkit API, not the real thing: only what the plug-ins call.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String node) {
            return true;
        }
    };

    /** The server console: what it is sent is printed to standard output. */
    public static CommandSender getConsoleSender() {
        return console;
    }
}
