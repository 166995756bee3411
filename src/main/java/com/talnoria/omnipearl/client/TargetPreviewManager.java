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
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Every 5 ticks, steps a simplified projectile model forward to find the block the held pearl
 * would land on.
 */
public class TargetPreviewManager {
    /**
     * At 20 ticks per second, 300 ticks is 15 seconds.
     */
    private static final int MAX_SIMULATION_TICKS = 300; // 15 seconds max
    private static final double GRAVITY = 0.03; // Minecraft's gravity for projectiles
    private static final double DRAG = 0.99; // Air resistance
    private static final int PREVIEW_UPDATE_INTERVAL = 5; // Update every 5 ticks

    private static int tickCounter = 0;
    private static class_2338 lastTargetBlock = null;
    private static class_243 lastHitPosition = null;

    private static class LandingInfo {
        final class_243 landingPos;
        final class_2338 targetBlock;
        final class_2350 hitSide;

        LandingInfo(class_243 landingPos, class_2338 targetBlock, class_2350 hitSide) {
            this.landingPos = landingPos;
            this.targetBlock = targetBlock;
            this.hitSide = hitSide;
        }
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) {
                return;
            }

            tickCounter++;

            // Update preview every few ticks to reduce load
            if (tickCounter >= PREVIEW_UPDATE_INTERVAL) {
                tickCounter = 0;
                updateTargetPreview(client, client.field_1724, client.field_1687);
            }
        });
    }

    /**
     * Same guard as BlockIlluminationManager. On these early returns only the block is cleared and
     * the hit position is kept.
     */
    private static void updateTargetPreview(class_310 client, class_1657 player, class_1937 level) {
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

        // Simulate the trajectory to find where it would land
        LandingInfo landingInfo = simulateTrajectory(player, level, settings);

        if (landingInfo != null) {
            lastTargetBlock = landingInfo.targetBlock;
            lastHitPosition = landingInfo.landingPos;
        } else {
            lastTargetBlock = null;
            lastHitPosition = null;
        }
    }

    private static class_243 calculateThrowVelocity(class_1657 player, float strength) {
        float pitch = player.method_36455();
        float yaw = player.method_36454();

        // Get the strength setting - higher strength = faster
        float power = 1.5f * strength;

        // Calculate velocity from the look angles
        float pitchRad = (float) Math.toRadians(pitch);
        float yawRad = (float) Math.toRadians(yaw);
        float cosPitch = (float) Math.cos(pitchRad);
        float sinPitch = (float) Math.sin(pitchRad);
        float cosYaw = (float) Math.cos(yawRad);
        float sinYaw = (float) Math.sin(yawRad);

        // No divergence is applied for the preview
        float divergence = 0.0f;
        float x = (-sinYaw * cosPitch) + ((float)(Math.random() - 0.5) * divergence);
        float y = -sinPitch + ((float)(Math.random() - 0.5) * divergence);
        float z = (cosYaw * cosPitch) + ((float)(Math.random() - 0.5) * divergence);

        // Apply strength-based power
        x *= power;
        y *= power;
        z *= power;

        return new class_243(x, y, z);
    }

    /**
     * Starts 0.5 blocks ahead of the eye along the look direction, at 1.5 × strength blocks per
     * tick. Strength 2 gives 3 blocks per tick.
     */
    private static LandingInfo simulateTrajectory(class_1657 player, class_1937 level, PearlSettings settings) {
        class_243 eyePos = player.method_33571();
        class_243 dir = player.method_5720();
        class_243 pos = eyePos.method_1019(dir.method_1021(0.5)); // Start slightly in front of player

        // Apply strength to velocity
        double speed = 1.5 * settings.getStrength();
        class_243 velocity = dir.method_1021(speed);

        int ricochetCount = 0;
        int maxRicochets = settings.getRicochetBounces();

        for (int tick = 0; tick < MAX_SIMULATION_TICKS; tick++) {
            class_243 prevPos = pos;

            // Apply physics
            velocity = velocity.method_1021(DRAG);
            velocity = velocity.method_1031(0, -GRAVITY, 0);
            pos = pos.method_1019(velocity);

            // Apply arc glide effect (reduced gravity when falling)
            if (settings.isArcGlide() && velocity.field_1351 < 0) {
                velocity = new class_243(velocity.field_1352, velocity.field_1351 * 0.8, velocity.field_1350);
            }

            // Raycast to detect collisions
            class_3965 hitResult = level.method_17742(new class_3959(
                    prevPos, pos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player
            ));

            // Only a block hit ends or bounces the flight.
            if (hitResult.method_17783() == class_239.class_240.field_1332) {
                class_243 hitPos = hitResult.method_17784();
                class_2338 hitBlock = hitResult.method_17777();
                class_2350 hitSide = hitResult.method_17780();

                if (settings.isRicochet() && ricochetCount < maxRicochets && OmniPearlConfig.ENABLE_RICOCHET) {
                    // Handle ricochet
                    if (velocity.method_1033() > 0.1) {
                        class_243 normal = class_243.method_24954(hitResult.method_17780().method_62675());
                        // Reflection v − 2(v·n)n. Hitting a top face at (0, −1, 0) gives (0, 1, 0)
                        // with no speed lost.
                        velocity = velocity.method_1020(normal.method_1021(2 * velocity.method_1026(normal)));

                        // Move slightly away from the collision point
                        class_243 offset = normal.method_1021(0.1);
                        // The 0.1 offset along the face normal keeps the next raycast from
                        // starting inside the hit block.
                        pos = hitPos.method_1019(offset);

                        ricochetCount++;
                        // A bounce skips this tick's below-world check.
                        continue;
                    }
                }

                // Return the landing info
                return new LandingInfo(hitPos, hitBlock, hitSide);
            }

            // Check if we've fallen below the world
            if (pos.field_1351 < level.method_31607()) {
                return null; // No landing position found
            }
        }

        // No block hit within 300 ticks also counts as no landing.
        return null; // No landing position found
    }

    /**
     * Get the current target block for illumination
     */
    public static class_2338 getCurrentTargetBlock() {
        return lastTargetBlock;
    }

    /**
     * Get the current hit position for particle rendering
     */
    public static class_243 getCurrentHitPosition() {
        return lastHitPosition;
    }

    /**
     * Clear the current target block (e.g., when switching items)
     */
    public static void clearTargetBlock() {
        // Clears both values together, so the block and hit position go null as a pair.
        lastTargetBlock = null;
        lastHitPosition = null;
    }
}
