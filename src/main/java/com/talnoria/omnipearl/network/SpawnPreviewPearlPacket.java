/*
 * A client-to-server request that launches a preview pearl based on the held pearl stack. The
 * codec writes strength, two flags and a bounce count in a fixed order and reads them back in that
 * same order. The handler checks the held item, declines if this player already owns a preview
 * pearl nearby, merges the packet's four values into a copy of the stack's settings, clamps them
 * and launches a preview entity with no spread.
 */
package com.talnoria.omnipearl.network;

import com.talnoria.omnipearl.entity.OmniPearlEntity;
import com.talnoria.omnipearl.item.OmniPearlItem;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet to spawn preview pearl on server side
 */
public record SpawnPreviewPearlPacket(
    float strength,
    boolean arcGlide,
    boolean ricochet,
    int ricochetBounces
) implements class_8710 {
    
    /**
     * NetworkHandler registers both the codec and the server receiver against this id.
     */
    public static final class_8710.class_9154<SpawnPreviewPearlPacket> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("omnipearl", "spawn_preview_pearl"));
    
    /**
     * The writer and reader must keep the exact sequence float, boolean, boolean, int; swapping
     * any two entries would misread every field after them.
     */
    public static final class_9139<class_2540, SpawnPreviewPearlPacket> CODEC = class_9139.method_56438(
        (value, buf) -> {
            buf.method_52941(value.strength());
            buf.method_52964(value.arcGlide());
            buf.method_52964(value.ricochet());
            buf.method_53002(value.ricochetBounces());
        },
        buf -> new SpawnPreviewPearlPacket(
            buf.readFloat(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readInt()
        )
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    /**
     * Handle packet on server side
     */
    public static void handle(SpawnPreviewPearlPacket packet, ServerPlayNetworking.Context context) {
        class_3222 player = context.player();
        // The work runs inside execute, so the item check, the entity search and the spawn happen
        // on the server's executor rather than in the receiving callback.
        context.server().execute(() -> {
            // Verify player is holding OmniPearl
            class_1799 stack = player.method_6047();
            // Any other held item drops the request silently, with no reply to the client.
            if (!(stack.method_7909() instanceof OmniPearlItem)) {
                return;
            }
            
            // Check if player already has an active preview pearl
            class_3218 world = player.method_51469();
            // Searches a box grown by 128 around the player for preview pearls whose method_24921
            // is this player. A preview outside that box is not found, so it does not block a new
            // one.
            List<OmniPearlEntity> existingPreviews = world.method_8390(
                OmniPearlEntity.class,
                player.method_5829().method_1014(128.0),
                e -> e.isPreview() && e.method_24921() == player
            );
            
            // Within that box there is at most one preview per player; extra requests only print a
            // console line.
            if (!existingPreviews.isEmpty()) {
                System.out.println("[PreviewSpawn] Preview pearl already active, skipping spawn");
                return;
            }
            
            // Get existing settings from item and override with preview values
            PearlSettings ps = OmniPearlItem.getSettings(stack).copy();
            ps.setStrength(packet.strength());
            ps.setArcGlide(packet.arcGlide());
            ps.setRicochet(packet.ricochet());
            ps.setRicochetBounces(packet.ricochetBounces());
            
            // Apply server limits
            ps = ps.clampToServerLimits();
            
            // Create preview pearl in the player's world
            OmniPearlEntity pearl = new OmniPearlEntity(player.method_51469(), player, ps);
            // Track the thrown item
            pearl.method_16940(new class_1799(stack.method_7909()));
            // The preview flag is set before launch and spawn, and it is exactly what the
            // duplicate search above matches on.
            pearl.setPreview(true);
            
            System.out.println("[PreviewSpawn] Creating preview pearl - ricochet: " + ps.isRicochet() + ", bounces: " + ps.getRicochetBounces());
            
            // Divergence is always 0 here whatever the Guide setting, so the preview follows the
            // exact aim. Speed is 1.5 times the clamped strength, the same as a real throw.
            pearl.method_24919(
                player,
                player.method_36455(),
                player.method_36454(),
                0.0f,
                1.5f * ps.getStrength(),
                0.0f
            );
            
            // Nothing is removed from or written to the held stack, so spawning a preview leaves
            // the item as it was.
            player.method_51469().method_8649(pearl);
            System.out.println("[PreviewSpawn] Preview pearl spawned with ID: " + pearl.method_5628());
        });
    }
}
