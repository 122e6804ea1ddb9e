/*
 * Applies the shared settings held in Main to phantoms: it resizes each phantom as it spawns, to
 * the fixed size or a random one, and overrides the damage a phantom deals to a player.
 */
package com.pelbelor.Expanded_Phantoms;

import java.util.Random;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class listener implements Listener{
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent creatureSpawn) {
		if (Main.expandedPhantomsEnabled) {
			LivingEntity entity = creatureSpawn.getEntity();
			if (entity instanceof Phantom) {
				Phantom phantomSpawned = (Phantom) entity;
				if (Main.randomSizeEnabled) {
					// nextInt(50) yields a size from 0 to 49 inclusive, chosen afresh for each
					// spawn.
					Random rand = new Random();
					int randomSize = rand.nextInt(50);
					phantomSpawned.setSize(randomSize);
				}
				else {
					phantomSpawned.setSize(Main.phantomSize);
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent entityDamage) {
		
		Entity victim = entityDamage.getEntity();
		Entity attacker = entityDamage.getDamager();
		
		// This check does not consult expandedPhantomsEnabled, so the 9.0 override applies
		// whenever damageAdjustmentEnabled is set.
		if (victim instanceof Player && attacker instanceof Phantom && Main.damageAdjustmentEnabled) {
			entityDamage.setDamage(9.0);
		}
		
	}
}
