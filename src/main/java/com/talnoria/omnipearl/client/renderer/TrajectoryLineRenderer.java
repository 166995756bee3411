package com.talnoria.omnipearl.client.renderer;

import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Client-side renderer for showing trajectory lines
 */
public class TrajectoryLineRenderer {
    /**
     * Caps each simulation at 1000 ticks of flight, so a path that never lands still ends.
     */
    private static final int MAX_SIMULATION_STEPS = 1000;
    private static final double MIN_DISTANCE_BETWEEN_POINTS = 0.05;
    /**
     * These per-tick constants drive only the preview. The drawn path matches the thrown pearl
     * only as far as they match its motion.
     */
    private static final double GRAVITY_PER_TICK = 0.03;
    private static final double DRAG_AIR = 0.99;
    private static final double DRAG_WATER = 0.8;
    /**
     * Reset to 5 after each rebuild and counted down once per tick, so the path is rebuilt every
     * 6th tick.
     */
    private static int ticksUntilPreview = 0;
    /**
     * getAllTrails hands out this list object. It is replaced on each rebuild but cleared in place
     * when the guide turns off.
     */
    private static List<class_243> lastSimulatedPath = new ArrayList<>();
    
    // Particle rendering constants
    private static final double PARTICLE_STEP = 0.015;
    private static final int MAX_PARTICLES_PER_TICK = 75;
    private static final int PARTICLE_LIFETIME_TICKS = 100; // How long particles last
    private static final int MAX_TOTAL_PARTICLES = 1200;
    
    // Track active particles for management
    private static final List<ParticleInfo> activeParticles = new ArrayList<>();
    
    // Forces path recalculation on the next tick
    private static boolean needsPathUpdate = true;
    
    private static class ParticleInfo {
        class_243 position;
        int age;
        
        ParticleInfo(class_243 pos) {
            this.position = pos;
            this.age = 0;
        }
    }
    
    public static void init() {
        // Register client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null || client.field_1724 == null) {
                return;
            }
            
            class_1657 player = client.field_1724;
            class_1799 heldItem = player.method_6047();
            boolean isHoldingOmni = heldItem != null && heldItem.method_7909() instanceof OmniPearlItem;
            // Default features
            boolean guideEnabled = false;
            float strength = 1.0f;
            boolean arcGlide = false;
            boolean ricochet = false;
            int ricochetBounces = 1;
            if (isHoldingOmni) {
                PearlSettings ps = OmniPearlItem.getSettings(heldItem);
                guideEnabled = ps.isGuide();
                strength = ps.getStrength();
                arcGlide = ps.isArcGlide();
                ricochet = ps.isRicochet();
                ricochetBounces = ps.getRicochetBounces();
            }
            
            // Update trajectory simulation only for Guide feature
            if (isHoldingOmni && guideEnabled) {
                // Only update every 5 ticks
                if (ticksUntilPreview <= 0 || needsPathUpdate) {
                    lastSimulatedPath = simulateTrajectory(client, player, strength, arcGlide, ricochet, ricochetBounces);
                    ticksUntilPreview = 5;
                    needsPathUpdate = false;
                    
                    // Clear existing particles and render full path immediately
                    activeParticles.clear();
                    renderFullPathImmediately(client);
                    
                    // Debug logging
                    if (lastSimulatedPath.size() > 100 || (ricochet && lastSimulatedPath.size() > 30)) {
                        System.out.println("[TrajectoryLineRenderer] Generated path with " + lastSimulatedPath.size() + " points, ricochet: " + ricochet + ", bounces: " + ricochetBounces);
                    }
                } else {
                    ticksUntilPreview--;
                }
            } else {
                // Clear trajectory when not needed
                lastSimulatedPath.clear();
                activeParticles.clear();
                ticksUntilPreview = 0;
                // Ensures the path is recalculated immediately the next time a guided pearl is
                // held.
                needsPathUpdate = true; // Reset for next time
            }
        });
    }
    
    /**
     * Renders the entire trajectory path immediately
     */
    private static void renderFullPathImmediately(class_310 client) {
        if (lastSimulatedPath.isEmpty() || client.field_1713 == null) {
            return;
        }

        int particlesAdded = 0;
        
        // Render particles along the entire path
        for (int i = 0; i < lastSimulatedPath.size() && particlesAdded < MAX_TOTAL_PARTICLES; i++) {
            class_243 pos = lastSimulatedPath.get(i);
            
            // Create particle at trajectory point
            client.field_1713.method_3056(
                class_2398.field_11207,
                pos.field_1352, pos.field_1351, pos.field_1350,
                0.0, 0.0, 0.0
            );
            
            // Add to active particles list for tracking
            activeParticles.add(new ParticleInfo(pos));
            particlesAdded++;
        }
        
        // Add additional particles between points for denser visualization
        for (int i = 0; i < lastSimulatedPath.size() - 1 && particlesAdded < MAX_TOTAL_PARTICLES; i++) {
            class_243 start = lastSimulatedPath.get(i);
            class_243 end = lastSimulatedPath.get(i + 1);
            
            double distance = start.method_1022(end);
            // At least 2 steps means every segment gets a midpoint. The loop runs from 1 to steps
            // - 1, so endpoints from the first pass are not repeated. A segment 0.1 long gives
            // ceil(0.1 / 0.015) = 7 steps, which is 6 fill particles.
            int steps = Math.max(2, (int) Math.ceil(distance / PARTICLE_STEP));
            
            // Add interpolated particles
            for (int step = 1; step < steps && particlesAdded < MAX_TOTAL_PARTICLES; step++) {
                double progress = (double) step / steps;
                class_243 pos = new class_243(
                    start.field_1352 + (end.field_1352 - start.field_1352) * progress,
                    start.field_1351 + (end.field_1351 - start.field_1351) * progress,
                    start.field_1350 + (end.field_1350 - start.field_1350) * progress
                );
                
                client.field_1713.method_3056(
                    class_2398.field_11207,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    0.0, 0.0, 0.0
                );
                
                activeParticles.add(new ParticleInfo(pos));
                particlesAdded++;
            }
        }
        
        System.out.println("[TrajectoryLineRenderer] Rendered full path with " + particlesAdded + " particles from " + lastSimulatedPath.size() + " path points");
    }
    
    /**
     * Ages tracked particles and drops them at 100 ticks. It then adds at most min(75, 1200 -
     * active) new ones along the path.
     */
    private static void renderTrajectoryParticles(class_310 client) {
        if (lastSimulatedPath.isEmpty() || client.field_1713 == null) {
            return;
        }
        
        // Clean up old particles
        activeParticles.removeIf(particle -> {
            particle.age++;
            return particle.age >= PARTICLE_LIFETIME_TICKS;
        });
        
        // Don't add more particles if we're at the limit
        if (activeParticles.size() >= MAX_TOTAL_PARTICLES) {
            return;
        }
        
        // Render particles along the trajectory path
        int particlesAdded = 0;
        int maxNewParticles = Math.min(MAX_PARTICLES_PER_TICK, MAX_TOTAL_PARTICLES - activeParticles.size());
        
        for (int i = 0; i < lastSimulatedPath.size() - 1 && particlesAdded < maxNewParticles; i++) {
            class_243 start = lastSimulatedPath.get(i);
            class_243 end = lastSimulatedPath.get(i + 1);
            
            double distance = start.method_1022(end);
            if (distance <= PARTICLE_STEP) continue; // Skip very short segments
            
            int steps = Math.max(1, (int) Math.ceil(distance / PARTICLE_STEP));
            
            // Add particles along this segment
            for (int step = 0; step <= steps && particlesAdded < maxNewParticles; step++) {
                double progress = (double) step / steps;
                class_243 pos = new class_243(
                    start.field_1352 + (end.field_1352 - start.field_1352) * progress,
                    start.field_1351 + (end.field_1351 - start.field_1351) * progress,
                    start.field_1350 + (end.field_1350 - start.field_1350) * progress
                );
                
                // Check if this position is too close to existing particles
                boolean tooClose = activeParticles.stream()
                    .anyMatch(p -> p.position.method_1022(pos) < PARTICLE_STEP * 0.5);
                
                if (!tooClose) {
                    // Create particle at trajectory point
                    client.field_1713.method_3056(
                        class_2398.field_11207,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        0.0, 0.0, 0.0
                    );
                    
                    // Add to active particles list for tracking
                    activeParticles.add(new ParticleInfo(pos));
                    particlesAdded++;
                }
            }
        }
        
        if (particlesAdded > 0 && activeParticles.size() % 50 == 0) {
            System.out.println("[TrajectoryLineRenderer] Added " + particlesAdded + " particles, total active: " + activeParticles.size());
        }
    }
    
    /**
     * Simulates the trajectory path - supports ricochet and arc glide
     */
    private static List<class_243> simulateTrajectory(class_310 client, class_1657 player, float strength, boolean arcGlide, boolean ricochet, int maxBounces) {
        List<class_243> path = new ArrayList<>();
        // Starts 0.5 blocks ahead of the eyes at speed 1.5 × strength, so strength 2.0 moves 3
        // blocks per tick.
        class_243 eyePos = player.method_33571();

        // Throw direction from the player's look vector
        class_243 dir = player.method_5720();
        
    // Start position: in front of player
    class_243 pos = eyePos.method_1019(dir.method_1021(0.5));
    // Velocity using strength
    double speed = 1.5 * strength;
    class_243 vel = dir.method_1021(speed);

        int bounces = 0;
        
        // Simulate physics - continue until max steps or impact
        // For ricochet, we need to keep simulating even after bounces to show the full path
        for (int step = 0; step < MAX_SIMULATION_STEPS; step++) {
            // Apply drag
            double drag = DRAG_AIR;
            class_2338 blockPos = class_2338.method_49638(pos);
            // Water is tested at the block the point is in before this tick's move, not where the
            // move ends.
            boolean inWater = client.field_1687.method_8316(blockPos).method_15767(class_3486.field_15517);
            if (inWater) {
                drag = DRAG_WATER;
            }
            vel = vel.method_1021(drag);

            // Apply gravity (pearl has gravity)
            vel = new class_243(vel.field_1352, vel.field_1351 - GRAVITY_PER_TICK, vel.field_1350);

            // nextPos is fixed before the arc-glide damping, so damping affects the next tick's
            // move, not this one.
            class_243 nextPos = pos.method_1019(vel);

            // Arc glide: dampen descent
            if (arcGlide && vel.field_1351 < 0) {
                vel = new class_243(vel.field_1352, vel.field_1351 * 0.8, vel.field_1350);
            }

            // Raycast for collision along the segment
            class_239 hit = client.field_1687.method_17742(new class_3959(
                pos,
                nextPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
            ));

            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_3965 blockHit = (class_3965) hit;
                // A bounce needs ricochet on, bounces left and speed above 0.1. Any other block
                // hit ends the path at the hit point.
                if (ricochet && bounces < maxBounces && vel.method_1033() > 0.1) {
                    // Reflect velocity off block face normal: v' = v - 2(v·n)n
                    class_243 normal = class_243.method_24954(blockHit.method_17780().method_62675());
                    // With velocity (0, -0.5, 0) hitting normal (0, 1, 0), dot = -0.5 and the
                    // reflected velocity is (0, 0.5, 0). Speed is unchanged.
                    double dot = vel.method_1026(normal);
                    class_243 reflected = vel.method_1020(normal.method_1021(2 * dot));
                    // Nudge new position slightly off the face to avoid immediate re-hit
                    pos = hit.method_17784().method_1019(normal.method_1021(0.1));
                    vel = reflected;
                    bounces++;
                    path.add(pos); // Record bounce point
                } else {
                    // Stop at impact point
                    pos = hit.method_17784();
                    path.add(pos);
                    break;
                }
            } else {
                // Advance position
                pos = nextPos;
                // Only add points at reasonable intervals to avoid too many points
                if (path.isEmpty() || pos.method_1022(path.get(path.size() - 1)) > MIN_DISTANCE_BETWEEN_POINTS) {
                    path.add(pos);
                }
            }
            
            // Stop below the world or when velocity is too low
            if (pos.field_1351 < client.field_1687.method_31607() || vel.method_1033() < 0.001) {
                break;
            }
        }
        
        // Debug logging
        if (path.size() > 50 || (ricochet && bounces > 2)) {
            System.out.println("[TrajectoryLineRenderer] Simulation complete: " + path.size() + " points, " + bounces + " bounces, final velocity: " + vel.method_1033());
        }
        
        return path;
    }
    
    /**
     * Returns the live list, not a copy. A later clear() in the tick callback empties what callers
     * are holding.
     */
    public static List<List<class_243>> getAllTrails() {
        if (lastSimulatedPath.isEmpty()) {
            return new ArrayList<>();
        }
        // Return as a single-element list
        List<List<class_243>> trails = new ArrayList<>();
        trails.add(lastSimulatedPath);
        return trails;
    }
    
    public static boolean hasActiveTrails() {
        return !lastSimulatedPath.isEmpty();
    }
    
    public static void clearAllTrails() {
        lastSimulatedPath.clear();
        activeParticles.clear();
        // Without this flag, the countdown could leave the path empty for up to 5 ticks.
        needsPathUpdate = true; // Force recalculation when trails are cleared
    }
    
    /**
     * Force path recalculation
     */
    public static void forcePathUpdate() {
        needsPathUpdate = true;
    }
}
