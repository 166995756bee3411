/*
 * Registers three sound events as the static fields initialise, each under the omnipearl namespace
 * with its name as the path. The public register method only logs, and calling it is what loads
 * the class.
 */
package com.talnoria.omnipearl.init;

import com.talnoria.omnipearl.OmniPearl;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Sound effect registration
 */
public class ModSounds {
    
    public static final class_3414 ECHO_ANCHOR = register("echo_anchor");
    public static final class_3414 ECHO_RETURN = register("echo_return");
    public static final class_3414 GHOST_SPAWN = register("ghost_spawn");
    
    /**
     * One id serves as both the registry entry and the sound event's own identifier, so the two
     * names always match.
     */
    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60655("omnipearl", name);
        // Variable-range sound event
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
    
    public static void register() {
        OmniPearl.LOGGER.info("Registering sounds for omnipearl");
    }
}
