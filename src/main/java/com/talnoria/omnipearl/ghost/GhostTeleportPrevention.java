package com.talnoria.omnipearl.ghost;

import net.minecraft.class_1321;
import net.minecraft.class_1493;

public class GhostTeleportPrevention {

	/**
	 * Only wolves are touched, and other class_1321 values pass through unchanged.
	 */
	public static void markAsGhost(class_1321 entity) {
		if (entity instanceof class_1493 wolf) {
			// Keep ghost wolves from sitting
			wolf.method_24346(false);
		}
	}

	/**
	 * This follows GhostDespawnHandler's registry, not the disguise set, so it stays true while a
	 * wolf is due but not loaded.
	 */
	public static boolean isGhost(class_1321 entity) {
		// Use GhostDespawnHandler to check if this wolf is a ghost wolf
		return GhostDespawnHandler.isGhostWolf(entity.method_5667());
	}
}
