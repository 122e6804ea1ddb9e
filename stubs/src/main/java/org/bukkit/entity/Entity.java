// Stand-in for the Bukkit API, not the real thing: anything in a world.
package org.bukkit.entity;

public interface Entity {
}
