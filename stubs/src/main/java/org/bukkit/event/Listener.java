// Stand-in for the Bukkit API, not the real thing: a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
