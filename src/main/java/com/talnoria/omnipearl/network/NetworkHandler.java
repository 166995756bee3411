/*
 * Sets up the two client-to-server packets. Each payload type is first registered with its codec
 * and then given a global server receiver, which forwards the decoded packet and its context to
 * that packet's static handle method. The type registrations come before the receivers, so each id
 * is known when its receiver is attached.
 */
package com.talnoria.omnipearl.network;

import com.talnoria.omnipearl.OmniPearl;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Network packet handler registration
 */
public class NetworkHandler {
    
    public static void register() {
        OmniPearl.LOGGER.info("Registering network packets for omnipearl");
        
        // Register payload types
        PayloadTypeRegistry.playC2S().register(
            UpdateSettingsPacket.ID,
            UpdateSettingsPacket.CODEC
        );
        
        PayloadTypeRegistry.playC2S().register(
            SpawnPreviewPearlPacket.ID,
            SpawnPreviewPearlPacket.CODEC
        );
        
        // Register handlers (server receives packets)
        ServerPlayNetworking.registerGlobalReceiver(
            UpdateSettingsPacket.ID,
            (payload, context) -> UpdateSettingsPacket.handle(payload, context)
        );
        
        // The receivers only forward; each handle method moves its own work onto the server's
        // executor.
        ServerPlayNetworking.registerGlobalReceiver(
            SpawnPreviewPearlPacket.ID,
            (payload, context) -> SpawnPreviewPearlPacket.handle(payload, context)
        );
    }
}
