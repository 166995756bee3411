/*
 * Registers the mod's single item under omnipearl:omnipearl when the class loads. The key field is
 * declared first because the item's settings receive it before the item is registered under that
 * same key. If OMNIPEARL were declared above OMNIPEARL_KEY, both calls would get null.
 */
package com.talnoria.omnipearl.init;

import com.talnoria.omnipearl.OmniPearl;
import com.talnoria.omnipearl.item.OmniPearlItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Item registration with registry keys
 */
public class ModItems {
    
    // Item keys
    public static final class_5321<class_1792> OMNIPEARL_KEY = class_5321.method_29179(
            class_7924.field_41197, 
            class_2960.method_60655("omnipearl", "omnipearl")
            );

    
    public static final class_1792 OMNIPEARL = register(OMNIPEARL_KEY, new OmniPearlItem(
            new class_1792.class_1793()
            .method_7889(16)
            .method_63686(OMNIPEARL_KEY)
        ));
    
    /**
     * Registers the item under the key and logs the key's id together with the returned object.
     * The returned object is what OMNIPEARL holds.
     */
    private static class_1792 register(class_5321<class_1792> key, class_1792 item) {
        class_1792 registeredItem = class_2378.method_39197(class_7923.field_41178, key, item);
        OmniPearl.LOGGER.info("Successfully registered item: " + key.method_29177() + " -> " + registeredItem);
        return registeredItem;
    }
    
    /**
     * Only logs; the call's real effect is loading the class, which runs the static registration
     * of OMNIPEARL.
     */
    public static void register() {
        OmniPearl.LOGGER.info("Registering items for omnipearl");
        OmniPearl.LOGGER.info("OmniPearl item registered with ID: " + OMNIPEARL_KEY.method_29177());
    }
}
