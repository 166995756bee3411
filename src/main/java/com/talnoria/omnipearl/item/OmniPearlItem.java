/*
 * An item that throws a configurable pearl projectile and lists its configuration in the tooltip.
 * Per-stack settings are kept as an NBT compound inside a data component, and PearlSettings reads
 * and writes that compound. getSettings and setSettings are the shared access points that the
 * network packets use. On use, a branch guarded by a world check reads the stored settings, clamps
 * them and spawns an OmniPearlEntity with them. The stack then shrinks by one unless a player
 * ability flag is set.
 */
package com.talnoria.omnipearl.item;

import com.talnoria.omnipearl.entity.OmniPearlEntity;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * OmniPearl item with configuration system
 */
public class OmniPearlItem extends class_1792 {
    
    public OmniPearlItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public boolean method_31568() {
        return true;
    }
    
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        
        // Play throw sound
        world.method_43128(
            null,
            player.method_23317(),
            player.method_23318(),
            player.method_23321(),
            class_3417.field_14757,
            class_3419.field_15254,
            0.5F,
            0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F)
        );
        
        player.method_7357().method_62835(itemStack, 20);
        
        // Only this branch builds and spawns the projectile, while the sound, the other calls and
        // the stack decrement run whatever the check gives. Settings are read here, before the
        // decrement at the end of the method.
        if (!world.method_8608()) {
            // Get stored settings from NBT
            class_2487 nbt = itemStack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            // Clamping at throw time binds the pearl to the limits in force now, even if the
            // stored values were saved under different limits.
            PearlSettings settings = PearlSettings.fromTag(nbt);
            
            // IMPORTANT: Clamp settings to server's admin limits
            settings = settings.clampToServerLimits();
            
            // Create projectile with settings
            OmniPearlEntity pearl = new OmniPearlEntity(world, player, settings);
            // Track the thrown item
            pearl.method_16940(itemStack);
            
            // No spread in Guide mode
            float divergence = settings.isGuide() ? 0.0f : 1.0f;
            
            // Throw with determined strength
            pearl.method_24919(
                player,
                player.method_36455(),
                player.method_36454(),
                0.0f,
                1.5f * settings.getStrength(),
                divergence
            );
            
            // The entity is added only after it has been aimed. Launch speed is 1.5 times the
            // clamped strength, so a strength of 2.0 gives 3.0. Guide mode sets the divergence to
            // 0 instead of 1.0, which removes random spread.
            world.method_8649(pearl);
        }
        
        player.method_7259(class_3468.field_15372.method_14956(this));
        // The decrement sits outside the world check, so it runs on both sides of that check.
        if (!player.method_31549().field_7477) {
            itemStack.method_7934(1);
        }
        
        return class_1269.field_5812;
    }
    
    /**
     * Gathers lines into a local list through appendTooltip and then passes each one to the
     * consumer in order. This lets appendTooltip also be called directly with any list.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        List<class_2561> tooltip = new ArrayList<>();
        appendTooltip(stack, context, tooltip, type);
        tooltip.forEach(textConsumer);
    }
    
    /**
     * The tooltip uses the stored settings without clamping, so it can show values that a throw
     * would clamp.
     */
    public void appendTooltip(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Get settings from item NBT
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        PearlSettings settings = PearlSettings.fromTag(nbt);
        
        tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.header"));
        
        // Strength shown as percentage above 1.0
        int strengthPercent = (int)((settings.getStrength() - 1.0f) * 50.0f);
        // The percentage is (strength - 1.0) * 50, cut to an int. So 1.0 shows 0%, 1.5 shows 25%
        // and 3.0 shows 100%, and strengths below 1.0 give negative values, such as 0.5 giving
        // -25%.
        tooltip.add(class_2561.method_43469("item.omnipearl.omnipearl.tooltip.strength", 
            String.format("%d%%", strengthPercent)));
        
        // Show active modes
        if (settings.isEchoReturn()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.echo_return"));
        }
        // Ignition, ghost assist and the no-teleport line share the style value 0xFF8C00; the
        // other mode lines keep the default style.
        if (settings.isIgnition()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.ignition")
                .method_27694(style -> style.method_36139(0xFF8C00)));
        }
        if (settings.isGhostAssist()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.ghost_assist")
                .method_27694(style -> style.method_36139(0xFF8C00)));
        }
        if (settings.isTargetPreview()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.target_preview"));
        }
        if (settings.isGuide()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.guide"));
        }
        if (settings.isHighlight()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.highlight"));
        }
        
        // Show arc-glide and ricochet
        if (settings.isArcGlide()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.arc_glide"));
        }
        if (settings.isRicochet()) {
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.ricochet"));
        }
        
        // Show if teleport is disabled
        if (!settings.isTeleportOnImpact()) {
            // This line appears when its flag is off, the reverse of the mode lines above, which
            // appear when their flag is on.
            tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.no_teleport")
                .method_27694(style -> style.method_36139(0xFF8C00)));
        }
        
        // The configure hint is always added, and always last.
        tooltip.add(class_2561.method_43471("item.omnipearl.omnipearl.tooltip.configure"));
    }
    
    /**
     * Helper to get settings from ItemStack
     */
    public static PearlSettings getSettings(class_1799 stack) {
        // Parses the stored compound, or the component's default when none is set, without
        // clamping. SpawnPreviewPearlPacket copies the result before changing it and clamps it
        // afterwards.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return PearlSettings.fromTag(nbt);
    }
    
    /**
     * Helper to set settings to ItemStack
     */
    public static void setSettings(class_1799 stack, PearlSettings settings) {
        // Writing into a new compound and setting the component replaces any earlier data, so the
        // stack keeps only what toTag writes.
        class_2487 nbt = new class_2487();
        settings.toTag(nbt);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}
