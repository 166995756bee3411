/*
 * Runs once on the client when the mod loads. It registers the renderer for the pearl projectile
 * and a configurable key that opens the settings screen. It then starts the trajectory line,
 * target preview and light tower systems, each of which hooks into client ticks. The order of the
 * last two matters, because the light tower reads the target that the preview computes.
 */
package com.talnoria.omnipearl.client;

import com.talnoria.omnipearl.OmniPearl;
import com.talnoria.omnipearl.client.gui.OmniPearlConfigScreen;
import com.talnoria.omnipearl.client.renderer.OmniPearlRenderer;
import com.talnoria.omnipearl.client.renderer.TrajectoryLineRenderer;
import com.talnoria.omnipearl.init.ModEntities;
import com.talnoria.omnipearl.init.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class OmniPearlClient implements ClientModInitializer {

    // Key binding for opening config
    public static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        // Register client-side stuff here
        OmniPearl.LOGGER.info("Initializing OmniPearl Client");

        // Register renderer for our entity
        try {
            // The registration is wrapped so that a failure is only logged, and the key binding
            // and tick systems below are still set up.
            EntityRendererRegistry.register(ModEntities.OMNIPEARL_PROJECTILE, OmniPearlRenderer::new);
            OmniPearl.LOGGER.info("Successfully registered OmniPearl entity renderer");
        } catch (Exception e) {
            OmniPearl.LOGGER.error("Failed to register OmniPearl entity renderer!", e);
        }

        // Key binding for opening OmniPearl config screen
        class_304.class_11900 omniPearlCategory = class_304.class_11900.method_74698(class_2960.method_60655(OmniPearl.MODID, "main"));
        // The binding is kept in a static field so the tick listener can poll it. It defaults to
        // the G key on the keyboard, in a category whose id is built from the mod id and "main".
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.omnipearl.open_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                omniPearlCategory
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The player check comes first, so a key press with no player loaded does nothing.
            if (client.field_1724 != null && openConfigKey.method_1436()) {
                class_1799 heldItem = client.field_1724.method_6047();
                // The screen opens only when the held stack is an OmniPearl; with any other item
                // the press is ignored.
                if (heldItem.method_7909() == ModItems.OMNIPEARL) {
                    client.method_1507(new OmniPearlConfigScreen());
                }
            }
        });

        // Initialize trajectory line renderer
        TrajectoryLineRenderer.init();
        OmniPearl.LOGGER.info("Trajectory line renderer initialized");

        // Initialize target preview manager
        TargetPreviewManager.init();
        OmniPearl.LOGGER.info("Target preview system initialized");

        // Initialize block illumination manager
        BlockIlluminationManager.init();
        // Both managers register end-of-tick listeners with five-tick counters that start at zero,
        // so they run their updates on the same ticks. Registering the preview first lets this
        // manager read the target that was just computed on that tick.
        OmniPearl.LOGGER.info("Magenta light tower system initialized");

        OmniPearl.LOGGER.info("OmniPearl Client initialization complete");
    }
}
