// Replacement for Fabric API (not served here): registers a mod's key bindings with the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MOD_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        MOD_BINDINGS.add(binding);
        return binding;
    }

    public static List<class_304> getModBindings() {
        return MOD_BINDINGS;
    }
}
