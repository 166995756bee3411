/*
 * Schedules a delayed return for a player. A snapshot of position, rotation, health, food and
 * experience is stored per player UUID, and a server end-tick listener restores it once its
 * deadline tick arrives. savePlayerState creates or replaces the snapshot and plays an anchor
 * sound and particles. onServerTick removes due entries and hands each one to restorePlayerState,
 * which moves the player back and reapplies the stats. init must be called once for the listener
 * to run at all.
 */
package com.talnoria.omnipearl.echo;

import com.talnoria.omnipearl.init.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class EchoManager {
    /**
     * Keyed by method_5667 of the player, so at most one snapshot per player is pending, and a
     * later save overwrites an earlier one.
     */
    private static final Map<UUID, EchoState> savedStates = new HashMap<>();
    
    /**
     * A value snapshot taken at save time. restoreAtTick is the absolute tick at or after which
     * onServerTick applies it.
     */
    public static class EchoState {
        public class_5321<class_1937> dimension;
        public double x, y, z;
        public float yaw, pitch;
        public float health;
        public int foodLevel;
        public float saturation;
        public int xpLevel;
        public float xpProgress;
        public class_2499 effectsTag;
        public class_2499 inventoryTag;
        public long restoreAtTick;
        
        public EchoState(class_3222 player, long restoreAtTick) {
            this.dimension = player.method_51469().method_27983();
            this.x = player.method_23317();
            this.y = player.method_23318();
            this.z = player.method_23321();
            this.yaw = player.method_36454();
            this.pitch = player.method_36455();
            this.health = player.method_6032();
            this.foodLevel = player.method_7344().method_7586();
            this.saturation = player.method_7344().method_7589();
            this.xpLevel = player.field_7520;
            this.xpProgress = player.field_7510;
            this.effectsTag = new class_2499();
            this.inventoryTag = new class_2499();
            // Inventory and effects are not saved; these lists stay empty
            this.restoreAtTick = restoreAtTick;
        }
    }
    
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(EchoManager::onServerTick);
    }
    
    public static void savePlayerState(class_3222 player, int customSeconds) {
        class_3218 world = player.method_51469();
        // The deadline counts from the player's own world counter, while onServerTick compares it
        // against the counter of server.method_30002().
        long currentTick = world.method_8510();
        // The delay is clamped to 1..30 seconds before being multiplied by 20. A request of 45
        // becomes 30, giving a deadline 600 ticks ahead; a request of 0 becomes 1, giving 20
        // ticks.
        int seconds = Math.max(1, Math.min(30, customSeconds));
        long restoreTick = currentTick + seconds * 20L;
        
        EchoState state = new EchoState(player, restoreTick);
        savedStates.put(player.method_5667(), state);
        
        // Echo anchor sound
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.ECHO_ANCHOR,
                class_3419.field_15248, 1.0f, 1.0f);
        
        // Particle effect
        for (int i = 0; i < 20; i++) {
            // Each offset lies between -0.25 and 0.25, spread around a point one block above the
            // player's feet coordinate.
            double offsetX = (world.method_8409().method_43058() - 0.5) * 0.5;
            double offsetY = (world.method_8409().method_43058() - 0.5) * 0.5;
            double offsetZ = (world.method_8409().method_43058() - 0.5) * 0.5;
            world.method_65096(class_2398.field_11214,
                    player.method_23317() + offsetX,
                    player.method_23318() + 1.0 + offsetY,
                    player.method_23321() + offsetZ,
                    1, 0, 0, 0, 0.02);
        }
    }
    
    private static void onServerTick(MinecraftServer server) {
        long currentTick = server.method_30002().method_8510();
        
        // Check each saved state
        savedStates.entrySet().removeIf(entry -> {
            // Due entries are removed even when the player cannot be found. A snapshot whose
            // player is gone at the deadline is therefore dropped, not retried.
            UUID playerId = entry.getKey();
            EchoState state = entry.getValue();
            
            if (currentTick >= state.restoreAtTick) {
                class_3222 player = server.method_3760().method_14602(playerId);
                if (player != null) {
                    restorePlayerState(player, state);
                }
                return true; // Remove from map
            }
            return false;
        });
    }
    
    private static void restorePlayerState(class_3222 player, EchoState state) {
        class_3218 currentWorld = player.method_51469();
        MinecraftServer server = currentWorld.method_8503();
        // method_3847 may return null for the saved key. The fallback then restores the saved
        // coordinates in the player's current world.
        class_3218 targetWorld = server.method_3847(state.dimension);
        
        // Handle dimension changes
        if (targetWorld == null) {
            targetWorld = player.method_51469(); // Fallback to current world
        }
        
        // Teleport to saved position
        if (player.method_51469() != targetWorld) {
            // Dimension changed - teleport into the saved world
            player.method_48105(targetWorld, state.x, state.y, state.z, Set.of(), state.yaw, state.pitch, true);
        } else {
            // Same dimension - just update position
            player.method_33567(state.x, state.y, state.z);
            // Yaw and pitch are set separately here because method_33567 only takes coordinates.
            player.method_36456(state.yaw);
            player.method_36457(state.pitch);
        }
        
        // Reset velocity
        player.method_18800(0.0, 0.0, 0.0);
        // Velocity and field_6017 are zeroed after the move, so no motion carries over into the
        // restored spot.
        player.field_6017 = 0.0;
        
        // Restore stats
        class_1324 maxHealthAttr = player.method_5996(class_5134.field_23716);
        // Health is capped at the current value of the field_23716 attribute, or 20 when that
        // attribute is absent. A saved 20 with a current cap of 16 restores 16.
        float maxHealth = maxHealthAttr != null ? (float)maxHealthAttr.method_6194() : 20.0f;
        player.method_6033(Math.min(state.health, maxHealth));
        // Food, saturation, level and progress are written back verbatim, overwriting anything
        // gained or lost since the save.
        player.method_7344().method_7580(state.foodLevel);
        player.method_7344().method_7581(state.saturation);
        player.field_7520 = state.xpLevel;
        player.field_7510 = state.xpProgress;
        
        // Echo return sound
        class_3218 world = player.method_51469();
        // The sound plays at the restored position, because the player has already been moved.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.ECHO_RETURN,
                class_3419.field_15248, 1.0f, 1.0f);
        
        // Particle effect
        for (int i = 0; i < 30; i++) {
            // Thirty particles with a speed argument of 0.1, against twenty at 0.02 when
            // anchoring.
            double offsetX = (world.method_8409().method_43058() - 0.5) * 0.5;
            double offsetY = (world.method_8409().method_43058() - 0.5) * 0.5;
            double offsetZ = (world.method_8409().method_43058() - 0.5) * 0.5;
            world.method_65096(class_2398.field_23190,
                    player.method_23317() + offsetX,
                    player.method_23318() + 1.0 + offsetY,
                    player.method_23321() + offsetZ,
                    1, 0, 0, 0, 0.1);
        }
    }
}
