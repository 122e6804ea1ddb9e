// Stand-in for the Bukkit API, not the real thing: a creature or a player.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
