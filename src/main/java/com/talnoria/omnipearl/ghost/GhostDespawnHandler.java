/*
 * Keeps a despawn deadline and an owner link for each ghost wolf, and ends wolves either when
 * their world's tick clock reaches the deadline or when their owner disconnects. Three static maps
 * hold the shared state: deadline by wolf, owner by wolf, and wolves by owner. removeGhostWolf
 * clears all three maps and also drops the wolf from GhostPlayerDisguise. Deadlines are only
 * checked after init has registered its handlers.
 */
package com.talnoria.omnipearl.ghost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1493;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class GhostDespawnHandler {
	/**
	 * Deadlines use the world.method_8510 clock; a value of 0 makes a wolf due at its next check.
	 */
	private static final Map<UUID, Long> ghostWolfDespawnTimes = new HashMap<>();
	private static final Map<UUID, UUID> ghostWolfOwners = new HashMap<>(); // Track owner for cleanup
	/**
	 * removeGhostWolf drops a list once it empties, so owners without wolves leave no entry.
	 */
	private static final Map<UUID, List<UUID>> playerGhostWolves = new HashMap<>(); // Track wolves per player

	public static void init() {
		// Check despawn times every tick
		ServerTickEvents.END_WORLD_TICK.register(world -> world.method_27909().forEach(entity -> {
			if (entity instanceof class_1493 wolf) {
				checkDespawn(wolf, world);
			}
		}));

		// Clean up ghost wolves when player disconnects
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			class_3222 player = handler.field_14140;
			if (player != null) {
				despawnPlayerGhostWolves(player.method_5667(), server);
			}
		});
	}

	/**
	 * Registering the same wolf twice overwrites both maps but appends its UUID to the owner's
	 * list a second time.
	 */
	public static void registerGhostWolf(class_1493 wolf, long despawnTime, UUID ownerUuid) {
		UUID wolfUuid = wolf.method_5667();
		ghostWolfDespawnTimes.put(wolfUuid, despawnTime);
		ghostWolfOwners.put(wolfUuid, ownerUuid);

		// Also track by player for easy cleanup
		playerGhostWolves.computeIfAbsent(ownerUuid, k -> new ArrayList<>()).add(wolfUuid);
	}

	public static boolean isGhostWolf(UUID uuid) {
		return ghostWolfDespawnTimes.containsKey(uuid);
	}

	private static void checkDespawn(class_1493 wolf, class_3218 world) {
		if (wolf == null || wolf.method_31481()) return;

		UUID wolfId = wolf.method_5667();
		if (ghostWolfDespawnTimes.containsKey(wolfId)) {
			long despawnTime = ghostWolfDespawnTimes.get(wolfId);
			long currentTick = world.method_8510();

			// For example, a wolf registered at tick 1000 with 600 ticks of duration is due from
			// tick 1600 onward.
			if (currentTick >= despawnTime) {
				removeGhostWolf(wolfId);
				wolf.method_31472();
			}
		}
	}

	private static void despawnPlayerGhostWolves(UUID playerUuid, MinecraftServer server) {
		List<UUID> wolfIds = playerGhostWolves.get(playerUuid);
		if (wolfIds != null) {
			// Iterates a copy because removeGhostWolf edits this same list, which would break
			// iteration over the live one.
			for (UUID wolfId : new ArrayList<>(wolfIds)) {
				// Find and remove the wolf entity; one that is not loaded stays due and goes when it loads
				ghostWolfDespawnTimes.put(wolfId, 0L);
				for (class_3218 world : server.method_3738()) {
					class_1493 wolf = (class_1493) world.method_66347(wolfId);
					if (wolf != null && !wolf.method_31481()) {
						wolf.method_31472();
						removeGhostWolf(wolfId);
						break;
					}
				}
			}
			// This removes the owner's entry for wolves that were not found too; when checkDespawn
			// later ends them, removeGhostWolf finds no list and skips that step.
			playerGhostWolves.remove(playerUuid);
		}
	}

	private static void removeGhostWolf(UUID wolfId) {
		ghostWolfDespawnTimes.remove(wolfId);
		UUID ownerUuid = ghostWolfOwners.remove(wolfId);

		if (ownerUuid != null) {
			List<UUID> playerWolves = playerGhostWolves.get(ownerUuid);
			if (playerWolves != null) {
				playerWolves.remove(wolfId);
				if (playerWolves.isEmpty()) {
					playerGhostWolves.remove(ownerUuid);
				}
			}
		}

		// Also unregister from player disguise system
		GhostPlayerDisguise.unregisterGhostWolf(wolfId);
	}
}
