/*
 * Defines a thrown pearl that carries a PearlSettings and, on impact, applies the owner's enabled
 * effects: an explosion, an echo snapshot through EchoManager, ghost allies through GhostManager,
 * and teleporting the owner to the pearl. A block hit first tries to ricochet by reflecting the
 * velocity off the hit face, up to a bounce limit kept in tracked data. It reaches impact only
 * when ricochet is off, used up, disabled in OmniPearlConfig, or too slow. Preview pearls, flagged
 * by setPreview, apply no effects and are discarded on a hit or once field_6012 passes 60.
 */
package com.talnoria.omnipearl.entity;

import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.echo.EchoManager;
import com.talnoria.omnipearl.ghost.GhostManager;
import com.talnoria.omnipearl.init.ModEntities;
import com.talnoria.omnipearl.init.ModItems;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class OmniPearlEntity extends class_3857 {
    /**
     * These tracked keys get their defaults in method_5693. The owner constructor then overwrites
     * ITEM_DATA and the ricochet values.
     */
    private static final class_2940<class_1799> ITEM_DATA = class_2945.method_12791(OmniPearlEntity.class, class_2943.field_13322);
    private static final class_2940<Boolean> RICOCHET_ENABLED = class_2945.method_12791(OmniPearlEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> RICOCHET_BOUNCES = class_2945.method_12791(OmniPearlEntity.class, class_2943.field_13327);
    /**
     * Bounces used so far. It is compared against RICOCHET_BOUNCES and incremented once per
     * reflection.
     */
    private static final class_2940<Integer> RICOCHET_COUNT = class_2945.method_12791(OmniPearlEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> PREVIEW = class_2945.method_12791(OmniPearlEntity.class, class_2943.field_13323);
    
    /**
     * Not tracked, yet method_5773 reads it for arc glide and glow. An instance built by the first
     * constructor therefore uses the defaults of a new PearlSettings.
     */
    private PearlSettings settings;
    
    public OmniPearlEntity(class_1299<? extends OmniPearlEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.settings = new PearlSettings();
    }
    
    /**
     * Keeps the given settings by reference and copies the ricochet choice and bounce limit into
     * tracked data, with the count starting at 0.
     */
    public OmniPearlEntity(class_1937 world, class_1309 owner, PearlSettings settings) {
        super(ModEntities.OMNIPEARL_PROJECTILE, owner, world, new class_1799(ModItems.OMNIPEARL));
        this.settings = settings;
        class_1799 stack = new class_1799(ModItems.OMNIPEARL);
        this.method_16940(stack);
        this.field_6011.method_12778(ITEM_DATA, stack);
        this.field_6011.method_12778(RICOCHET_ENABLED, settings.isRicochet());
        this.field_6011.method_12778(RICOCHET_BOUNCES, settings.getRicochetBounces());
        this.field_6011.method_12778(RICOCHET_COUNT, 0);
    }
    
    protected class_1792 method_16942() {
        return ModItems.OMNIPEARL;
    }
    
    /**
     * By default ricochet is off with a limit of 1 and a count of 0, and preview is off. These
     * hold until the owner constructor or setPreview changes them.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(ITEM_DATA, new class_1799(ModItems.OMNIPEARL));
        builder.method_56912(RICOCHET_ENABLED, false);
        builder.method_56912(RICOCHET_BOUNCES, 1);
        builder.method_56912(RICOCHET_COUNT, 0);
        builder.method_56912(PREVIEW, false);
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        // While airborne with arc glide, each tick after the superclass update scales only
        // downward speed by 0.8. A y velocity of -1.0 becomes -0.8, and rising motion is left
        // alone.
        if (settings.isArcGlide() && !this.method_24828()) {
            // Slow fall speed
            class_243 velocity = this.method_18798();
            if (velocity.field_1351 < 0) {
                this.method_18800(velocity.field_1352, velocity.field_1351 * 0.8, velocity.field_1350);
            }
        }
        
        // Glow while highlighting, except for previews
        if (settings.isHighlight() && !isPreview()) {
            // The glow flag is written every tick, so turning highlight off or making the pearl a
            // preview shows up on the next tick.
            this.method_5834(true);
        } else {
            this.method_5834(false);
        }
        
        // Preview pearls expire after 60 ticks
        if (this.field_6011.method_12789(PREVIEW) && this.field_6012 > 60) {
            this.method_31472();
        }
    }
    
    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        class_1297 entity = result.method_17782();
        if (this.method_73183() instanceof class_3218 serverWorld) {
            // On the server the hit entity takes 0 damage from a source built from this pearl and
            // its owner. onImpact runs on both sides.
            entity.method_64397(serverWorld, this.method_48923().method_48811(this, this.method_24921()), 0.0F);
        }
        
        // Handle impact at entity position
        onImpact(result);
    }
    
    protected void method_24920(class_3965 result) {
        // Block hits are processed only on the server.
        if (this.method_73183().method_8608()) {
            return;
        }
        
        boolean isPreview = this.field_6011.method_12789(PREVIEW);
        System.out.println("[OmniPearl] onBlockHit called - isClient: " + method_73183().method_8608());
        
        // Handle ricochet for regular shots
        boolean ricochetEnabled = this.field_6011.method_12789(RICOCHET_ENABLED);
        int maxRicochets = this.field_6011.method_12789(RICOCHET_BOUNCES);
        int ricochetCount = this.field_6011.method_12789(RICOCHET_COUNT);
        
        System.out.println("[OmniPearl] Block hit - Preview: " + isPreview + 
            ", Ricochet enabled: " + ricochetEnabled + 
            ", count: " + ricochetCount + "/" + maxRicochets +
            ", config: " + OmniPearlConfig.ENABLE_RICOCHET);
        
        // All three conditions must hold. For example, a limit of 2 allows bounces while the count
        // is 0 or 1, and the global ENABLE_RICOCHET switch can veto any pearl.
        if (ricochetEnabled && ricochetCount < maxRicochets && OmniPearlConfig.ENABLE_RICOCHET) {
            class_243 velocity = this.method_18798();
            // At a speed of 0.1 or less the bounce is skipped, and the hit falls through to the
            // preview check and impact.
            if (velocity.method_1033() > 0.1) { // Only ricochet if moving fast enough
                System.out.println("[OmniPearl] Ricocheting! Velocity: " + velocity.method_1033());
                // Reflect velocity
                class_243 normal = class_243.method_24954(result.method_17780().method_62675());
                // Mirror reflection r = v - 2(v·n)n. Against an upward face n = (0, 1, 0), v =
                // (0.5, -1, 0) gives v·n = -1 and r = (0.5, 1, 0).
                class_243 reflected = velocity.method_1020(normal.method_1021(2 * velocity.method_1026(normal)));
                
                // Move slightly away from the hit surface to prevent immediate re-collision
                class_243 offset = normal.method_1021(0.1);
                // Stepping 0.1 along the normal keeps the next tick from starting inside the
                // surface and hitting it again at once.
                this.method_5814(this.method_23317() + offset.field_1352, this.method_23318() + offset.field_1351, this.method_23321() + offset.field_1350);
                
                // Set new velocity
                this.method_18799(reflected);
                this.method_24830(false);
                // Mark the changed velocity for syncing
                this.field_6007 = true;
                this.field_6037 = true;
                this.field_6011.method_12778(RICOCHET_COUNT, ricochetCount + 1);
                // Returning here skips onImpact, so a ricochet neither triggers effects nor
                // removes the pearl.
                return;
            } else {
                System.out.println("[OmniPearl] Velocity too low for ricochet: " + velocity.method_1033());
            }
        }
        
        if (isPreview) {
            // Don't teleport in preview mode
            this.method_31472();
            return;
        }
        
        // Handle impact at block position
        System.out.println("[OmniPearl] Calling onImpact for teleportation");
        onImpact(result);
    }
    
    /**
     * Shared by entity and block hits. The preview check repeats here because the entity-hit path
     * arrives without one.
     */
    private void onImpact(class_239 result) {
        System.out.println("[OmniPearl] onImpact called - isClient: " + method_73183().method_8608());
        System.out.println("[OmniPearl] Owner: " + this.method_24921());
        System.out.println("[OmniPearl] Settings: " + settings);
        
        // Stop processing if this is a preview entity
        if (this.field_6011.method_12789(PREVIEW)) {
            this.method_31472();
            return;
        }
        
        if (!this.method_73183().method_8608() && this.method_24921() instanceof class_3222 player) {
            System.out.println("[OmniPearl] Server side - processing teleportation");
            // Owner effects run only on the server with a class_3222 owner. Otherwise the pearl is
            // simply discarded at the end.
            class_3218 world = (class_3218) this.method_73183();
            
            // Ignition (explosion)
            if (settings.isIgnition()) {
                System.out.println("[OmniPearl] Ignition enabled - creating explosion");
                // Create explosion
                world.method_8537(null, this.method_23317(), this.method_23318(), this.method_23321(), 4.0f, false, 
                        class_1937.class_7867.field_40891);
            }
            
            // Echo Return - save position for later
            if (settings.isEchoReturn()) {
                System.out.println("[OmniPearl] Saving echo state");
                // Saved before any teleport below, so the echo later returns the owner to where
                // they stood when the pearl landed.
                EchoManager.savePlayerState(player, settings.getEchoReturnSeconds());
            }
            
            // Ghost Assist
            if (settings.isGhostAssist()) {
                System.out.println("[OmniPearl] Ghost Assist enabled");
                // Allies spawn at the pearl position whether or not the owner is then teleported.
                GhostManager.spawnGhostAllies(world, player, 
                        new class_243(this.method_23317(), this.method_23318(), this.method_23321()));
                // Only teleport if the setting is enabled
                if (settings.isTeleportOnImpact()) {
                    System.out.println("[OmniPearl] Teleporting with Ghost Assist");
                    // When field_13987.method_48106() is false, no teleport happens but the pearl
                    // is still discarded.
                    if (player.field_13987.method_48106()) {
                        double targetX = this.method_23317();
                        double targetY = this.method_23318();
                        double targetZ = this.method_23321();
                        
                        // When method_5765() is true only the coordinates are set. Otherwise
                        // method_48105 moves the owner into the pearl's world, keeping their
                        // current yaw and pitch.
                        if (player.method_5765()) {
                            player.method_33567(targetX, targetY, targetZ);
                        } else {
                            player.method_48105(world, targetX, targetY, targetZ, Set.of(), player.method_36454(),
                                    player.method_36455(), true);
                        }
                        
                        player.field_6017 = 0.0;
                        player.method_18800(0.0, 0.0, 0.0);
                    }
                } else {
                    System.out.println("[OmniPearl] Teleport on impact disabled with Ghost Assist");
                }
            } else {
                System.out.println("[OmniPearl] Normal teleportation (no Ghost Assist)");
                // Normal pearl-like teleportation - only if enabled
                if (settings.isTeleportOnImpact()) {
                    // These are the same teleport steps as the Ghost Assist branch, so a change to
                    // one usually needs repeating in the other.
                    if (player.field_13987.method_48106()) {
                        System.out.println("[OmniPearl] Executing teleport to " + this.method_23317() + ", " + this.method_23318() + ", " + this.method_23321());
                        double targetX = this.method_23317();
                        double targetY = this.method_23318();
                        double targetZ = this.method_23321();
                        
                        if (player.method_5765()) {
                            player.method_33567(targetX, targetY, targetZ);
                        } else {
                            player.method_48105(world, targetX, targetY, targetZ, Set.of(), player.method_36454(),
                                    player.method_36455(), true);
                        }
                        
                        player.field_6017 = 0.0;
                        player.method_18800(0.0, 0.0, 0.0);
                        System.out.println("[OmniPearl] Teleport complete - player should be at " + 
                            targetX + ", " + targetY + ", " + targetZ);
                    } else {
                        System.out.println("[OmniPearl] Network handler not open!");
                    }
                } else {
                    System.out.println("[OmniPearl] Teleport on impact disabled - no teleportation");
                }
            }
        } else {
            System.out.println("[OmniPearl] Skipping teleport - client side or no owner");
        }
        
        System.out.println("[OmniPearl] Discarding entity");
        // Every non-preview path through this method ends here, so each impact removes the pearl.
        this.method_31472();
    }
    
    /**
     * Writes the settings into a fresh tag through PearlSettings.toTag; deserializeSettings
     * reverses this with PearlSettings.fromTag.
     */
    private class_2487 serializeSettings(PearlSettings settings) {
        class_2487 tag = new class_2487();
        settings.toTag(tag);
        return tag;
    }
    
    private PearlSettings deserializeSettings(class_2487 tag) {
        return PearlSettings.fromTag(tag);
    }
    
    public PearlSettings getSettings() {
        return settings;
    }
    
    public void setPreview(boolean preview) {
        this.field_6011.method_12778(PREVIEW, preview);
        // Only enabling preview changes these three properties. setPreview(false) clears the
        // tracked flag but leaves them as they are.
        if (preview) {
            // Make preview ghost-like
            this.method_5648(true);
            this.method_5803(true);
            this.method_5875(false);
        }
    }
    
    public boolean isPreview() {
        return this.field_6011.method_12789(PREVIEW);
    }
    
    @Override
    public boolean method_5767() {
        // A preview pearl answers true here regardless of the superclass, and method_5756 does the
        // same for any player.
        return this.field_6011.method_12789(PREVIEW) || super.method_5767();
    }
    
    @Override
    public boolean method_5756(class_1657 player) {
        return this.field_6011.method_12789(PREVIEW) || super.method_5756(player);
    }
}
