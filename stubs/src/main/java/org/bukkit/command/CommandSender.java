// Stand-in for the Bukkit API, not the real thing: only what the plug-ins call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String node);
}
