/*
 * Keeps a set of ghost wolf UUIDs. On every world tick it pairs each class_1588 entity with each
 * listed wolf within 16 blocks, sets the mob's target to the wolf, and gives the wolf that mob as
 * a target if it has none. GhostManager adds wolves and GhostDespawnHandler.removeGhostWolf
 * removes them; the work per tick grows with hostile mobs times listed wolves.
 */
package com.talnoria.omnipearl.ghost;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1493;
import net.minecraft.class_1588;

public class GhostPlayerDisguise {
	// Track ghost wolf IDs that should appear as players to hostile mobs
	private static final Set<UUID> ghostWolfIds = new HashSet<>();

	public static void init() {
		// Use tick event to actively make hostile mobs target ghost wolves
		ServerTickEvents.END_WORLD_TICK.register(world -> {
			// Get all hostile entities and make them target ghost wolves
			world.method_27909().forEach(entity -> {
				if (entity instanceof class_1588 hostileMob) {
					for (UUID ghostWolfId : ghostWolfIds) {
						// The lookup is per world, so a wolf in another world comes back null and
						// is skipped there.
						class_1493 ghostWolf = (class_1493) world.method_66347(ghostWolfId);
						if (ghostWolf != null && !ghostWolf.method_31481()) {
							double distance = hostileMob.method_5858(ghostWolf);
							// 256 is the squared radius, 16 * 16, compared against method_5858
							// without a square root.
							if (distance <= 256.0) { // Within 16 blocks
								hostileMob.method_5980(ghostWolf);
								// The mob is retargeted every tick, but the wolf keeps any target
								// it already has.
								if (ghostWolf.method_5968() == null) {
									ghostWolf.method_5980(hostileMob);
								}
								System.out.println("[Ghost Disguise] " + hostileMob.getClass().getSimpleName() + 
									" now targeting ghost wolf at distance " + Math.sqrt(distance));
							}
						}
					}
				}
			});
		});
	}

	public static void registerGhostWolf(class_1493 wolf) {
		ghostWolfIds.add(wolf.method_5667());
		System.out.println("[Ghost Disguise] Registered ghost wolf " + wolf.method_5667() + " for player-like targeting");
	}

	public static void unregisterGhostWolf(UUID wolfId) {
		ghostWolfIds.remove(wolfId);
		System.out.println("[Ghost Disguise] Unregistered ghost wolf " + wolfId);
	}
	
	public static boolean isGhostWolf(UUID entityId) {
		return ghostWolfIds.contains(entityId);
	}
	
	/**
	 * Returns a copy, so callers can iterate while registrations change the set.
	 */
	public static Set<UUID> getGhostWolfIds() {
		return new HashSet<>(ghostWolfIds);
	}
}
