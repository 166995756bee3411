package com.talnoria.omnipearl.client;

import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.init.ModItems;
import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.pearl.PearlSettings;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Client-side particle marker at the landing point found by TargetPreviewManager. It holds no
 * trajectory logic of its own and only copies that class's block and hit position.
 */
public class BlockIlluminationManager {
    private static final int ILLUMINATION_UPDATE_INTERVAL = 5; // Update every 5 ticks
    private static final int PARTICLE_COUNT = 12; // Number of particles around the target block
    private static final double PARTICLE_SPREAD = 0.125; // 1/8th of a block
    private static final int TOWER_HEIGHT = 20; // Height of the light tower
    private static final double TOWER_RADIUS = 0.125; // 1/8th of a block radius
    private static final int TOWER_PARTICLES_PER_LEVEL = 8; // Particles per level of the tower

    private static int tickCounter = 0;
    private static class_2338 lastTargetBlock = null;
    private static class_243 lastHitPosition = null;
    /**
     * Never reset. Only its value modulo 3 is used, so the tower cadence is independent of the
     * 5-tick target refresh.
     */
    private static int illuminationTick = 0;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player or world loaded, neither counter advances and nothing is drawn.
            if (client.field_1724 == null || client.field_1687 == null) {
                return;
            }

            tickCounter++;
            illuminationTick++;

            // Update illumination every few ticks
            if (tickCounter >= ILLUMINATION_UPDATE_INTERVAL) {
                tickCounter = 0;
                updateBlockIllumination(client, client.field_1724, client.field_1687);
            }

            // Continuously render the light tower if we have a target block
            if (lastTargetBlock != null && illuminationTick % 3 == 0) { // Update every 3 ticks for smooth effect
                createIlluminationEffect(client, lastTargetBlock);
            }
        });
    }

    /**
     * Leaving the pearl unheld or disabling preview clears only the block. The stale hit position
     * is unused while the block is null.
     */
    private static void updateBlockIllumination(class_310 client, class_1657 player, class_1937 level) {
        // Check if player is holding an OmniPearl item
        class_1799 heldItem = player.method_6047();
        if (heldItem.method_7909() != ModItems.OMNIPEARL) {
            lastTargetBlock = null;
            return;
        }

        PearlSettings settings = OmniPearlItem.getSettings(heldItem);

        // Check if target preview is enabled
        if (!settings.isTargetPreview() || !OmniPearlConfig.ENABLE_TARGET_PREVIEW) {
            lastTargetBlock = null;
            return;
        }

        // Get the target block from the TargetPreviewManager
        class_2338 targetBlock = TargetPreviewManager.getCurrentTargetBlock();
        class_243 hitPosition = TargetPreviewManager.getCurrentHitPosition();

        if (targetBlock != null && hitPosition != null) {
            // Store the block and hit position for continuous rendering
            if (!targetBlock.equals(lastTargetBlock)) {
                lastTargetBlock = targetBlock;
                lastHitPosition = hitPosition;
            }
        } else if (targetBlock == null) {
            // Clear the block if no target
            lastTargetBlock = null;
            lastHitPosition = null;
        }
    }

    /**
     * Particles per call: 12 + 2 at the base, 20 levels × (8 + 2) in the tower, 8 + 2 on top =
     * 224. At one call every 3 ticks that is about 75 per tick.
     */
    private static void createIlluminationEffect(class_310 client, class_2338 targetBlock) {
        // Returns without drawing while field_1713, the particle sink used below, is null.
        if (client.field_1713 == null) {
            return;
        }

        // Use the stored hit position for more precise targeting
        class_243 hitPos = lastHitPosition != null ? lastHitPosition : class_243.method_24953(targetBlock);

        // Spawn magenta flames around the base
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // 12 steps of 30° on a 0.125-block radius around the hit point.
            double angle = 2 * Math.PI * i / PARTICLE_COUNT;

            // Calculate particle position within the circle
            double x = hitPos.field_1352 + Math.cos(angle) * PARTICLE_SPREAD;
            double y = hitPos.field_1351 + 0.1; // Slightly above the ground
            double z = hitPos.field_1350 + Math.sin(angle) * PARTICLE_SPREAD;

            // Spawn magenta flame particle
            client.field_1713.method_3056(
                    class_2398.field_11214,
                    x, y, z,
                    0.0, 0.0, 0.0 // No velocity for stationary particles
            );
        }

        // Spawn a few particles at the center for emphasis
        for (int i = 0; i < 2; i++) {
            // i = 0 gives radius 0, an exact centre particle. i = 1 gives 0.05.
            double centerRadius = i * 0.05; // Very small radius for center
            // field_1687 is non-null here because the tick callback returns before drawing when it
            // is null.
            double angle = client.field_1687.field_9229.method_43058() * 2 * Math.PI;
            double x = hitPos.field_1352 + Math.cos(angle) * centerRadius;
            double z = hitPos.field_1350 + Math.sin(angle) * centerRadius;

            client.field_1713.method_3056(
                    class_2398.field_11214,
                    x, hitPos.field_1351 + 0.1, z,
                    0.0, 0.0, 0.0
            );
        }

        // Create the light tower - a column of particles rising from the ground
        for (int level = 1; level <= TOWER_HEIGHT; level++) { // Start from level 1 to avoid overlap
            double y = hitPos.field_1351 + level; // Rise from the ground up

            // Spawn particles in a circle at this level
            for (int i = 0; i < TOWER_PARTICLES_PER_LEVEL; i++) {
                double angle = 2 * Math.PI * i / TOWER_PARTICLES_PER_LEVEL;

                double x = hitPos.field_1352 + Math.cos(angle) * TOWER_RADIUS;
                double z = hitPos.field_1350 + Math.sin(angle) * TOWER_RADIUS;

                // Add some randomness to make it look more natural
                x += (client.field_1687.field_9229.method_43058() - 0.5) * 0.05;
                z += (client.field_1687.field_9229.method_43058() - 0.5) * 0.05;

                // Spawn magenta flame particle
                client.field_1713.method_3056(
                        class_2398.field_11214,
                        x, y, z,
                        0.0, 0.0, 0.0
                );
            }

            // Add a few particles at the center of each level for emphasis
            for (int i = 0; i < 2; i++) {
                // Radii 0.05 and 0.1. Unlike the base and top, no tower particle sits exactly at
                // the centre.
                double centerRadius = (i + 1) * 0.05; // Very small radius
                double angle = client.field_1687.field_9229.method_43058() * 2 * Math.PI;
                double x = hitPos.field_1352 + Math.cos(angle) * centerRadius;
                double z = hitPos.field_1350 + Math.sin(angle) * centerRadius;

                client.field_1713.method_3056(
                        class_2398.field_11214,
                        x, y, z,
                        0.0, 0.0, 0.0
                );
            }
        }

        // Add a ring of different particles at the top for additional effect
        for (int i = 0; i < TOWER_PARTICLES_PER_LEVEL; i++) {
            double angle = 2 * Math.PI * i / TOWER_PARTICLES_PER_LEVEL;

            double x = hitPos.field_1352 + Math.cos(angle) * TOWER_RADIUS;
            double y = hitPos.field_1351 + TOWER_HEIGHT + 1; // Slightly above the tower
            double z = hitPos.field_1350 + Math.sin(angle) * TOWER_RADIUS;

            client.field_1713.method_3056(
                    class_2398.field_11207,
                    x, y, z,
                    0.0, 0.0, 0.0
            );
        }

        // Center particles at the top
        for (int i = 0; i < 2; i++) {
            double centerRadius = i * 0.05;
            double angle = client.field_1687.field_9229.method_43058() * 2 * Math.PI;
            double x = hitPos.field_1352 + Math.cos(angle) * centerRadius;
            double z = hitPos.field_1350 + Math.sin(angle) * centerRadius;

            client.field_1713.method_3056(
                    class_2398.field_11207,
                    x, hitPos.field_1351 + TOWER_HEIGHT + 1, z,
                    0.0, 0.0, 0.0
            );
        }
    }

    /**
     * Force clear the illumination effect
     */
    public static void forceClearIllumination() {
        lastTargetBlock = null;
    }

    /**
     * Get the current target block being illuminated
     */
    public static class_2338 getCurrentIlluminatedBlock() {
        // Null when there is no target or preview is off.
        return lastTargetBlock;
    }
}
