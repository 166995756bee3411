// Replacement for Fabric API (not served here): registers a mod's key bindings with the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        // Only returns it; Fabric also adds it to the controls.
        return binding;
    }
}
