/*
 * Carries a full set of pearl settings from client to server and stores them on the held pearl
 * stack. The codec writes the twelve record fields in declaration order and reads them back in
 * that same order. The handler ignores the packet unless the held item is an OmniPearlItem.
 * Otherwise it builds PearlSettings from the fields, clamps them, stores them through
 * OmniPearlItem.setSettings and sends the player a saved message.
 */
package com.talnoria.omnipearl.network;

import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.pearl.PearlSettings;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Client -> Server packet to update pearl settings
 * Applies the settings to the pearl stack held in the main hand
 */
public record UpdateSettingsPacket(
    float strength,
    boolean arcGlide,
    boolean ricochet,
    int ricochetBounces,
    boolean echoReturn,
    boolean ignition,
    boolean ghostAssist,
    boolean targetPreview,
    boolean guide,
    boolean highlight,
    int echoReturnSeconds,
    boolean teleportOnImpact
) implements class_8710 {
    
    /**
     * NetworkHandler registers both the codec and the receiver against this id.
     */
    public static final class_8710.class_9154<UpdateSettingsPacket> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("omnipearl", "update_settings"));
    
    /**
     * The wire layout is float, boolean, boolean, int, six booleans, int, boolean. A new field
     * must go at the same position in both the writer and the reader.
     */
    public static final class_9139<class_2540, UpdateSettingsPacket> CODEC = class_9139.method_56438(
        (value, buf) -> {
            buf.method_52941(value.strength());
            buf.method_52964(value.arcGlide());
            buf.method_52964(value.ricochet());
            buf.method_53002(value.ricochetBounces());
            buf.method_52964(value.echoReturn());
            buf.method_52964(value.ignition());
            buf.method_52964(value.ghostAssist());
            buf.method_52964(value.targetPreview());
            buf.method_52964(value.guide());
            buf.method_52964(value.highlight());
            buf.method_53002(value.echoReturnSeconds());
            buf.method_52964(value.teleportOnImpact());
        },
        buf -> new UpdateSettingsPacket(
            buf.readFloat(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readInt(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readInt(),
            buf.readBoolean()
        )
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    /**
     * Handle packet on server side
     */
    public static void handle(UpdateSettingsPacket packet, ServerPlayNetworking.Context context) {
        class_3222 player = context.player();
        // Inside execute, the PearlSettings constructor takes ignition last, after
        // teleportOnImpact, unlike its place in the record. Because these are all booleans, a
        // reordering here would swap modes without any compile error. The values are clamped
        // before they are stored, so the tooltip later shows clamped values for stacks saved this
        // way.
        context.server().execute(() -> {
            // Get the held OmniPearl stack
            class_1799 heldItem = player.method_6047();
            // If the player switched items between sending and handling, nothing is saved and no
            // message is sent.
            if (!(heldItem.method_7909() instanceof OmniPearlItem)) {
                return; // Not holding a pearl
            }
            
            // Create settings from packet
            PearlSettings settings = new PearlSettings(
                packet.strength(),
                packet.arcGlide(),
                packet.ricochet(),
                packet.ricochetBounces(),
                packet.echoReturn(),
                packet.ghostAssist(),
                packet.targetPreview(),
                packet.guide(),
                packet.highlight(),
                packet.echoReturnSeconds(),
                packet.teleportOnImpact(),
                packet.ignition()
            );
            
            // Clamp to server limits (server-side validation)
            settings = settings.clampToServerLimits();
            
            // Write to held item's NBT
            OmniPearlItem.setSettings(heldItem, settings);
            
            // Display feedback message
            player.method_64398(class_2561.method_43471("message.omnipearl.settings_saved"));
        });
    }
}
