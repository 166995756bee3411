/*
 * Builds the mod's creative tab with FabricItemGroup and registers it under
 * omnipearl:omnipearl_tab as soon as the class loads. The tab's text comes from the key
 * itemGroup.omnipearl, and a supplier makes a new OmniPearl stack each time it is called.
 */
package com.talnoria.omnipearl.init;

import com.talnoria.omnipearl.OmniPearl;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Creative tab registration
 */
public class ModCreativeTabs {
    
    public static final class_1761 OMNIPEARL_TAB = class_2378.method_10230(
        class_7923.field_44687,
        class_2960.method_60655("omnipearl", "omnipearl_tab"),
        FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.omnipearl"))
            .method_47320(() -> new class_1799(ModItems.OMNIPEARL))
            .method_47317((context, entries) -> {
                // The entries callback adds only ModItems.OMNIPEARL, so any other item needs its
                // own entry here to appear in this tab.
                entries.method_45421(ModItems.OMNIPEARL);
            })
            .method_47324()
    );
    
    /**
     * Only logs; calling any static method loads the class, and loading is what runs the tab
     * registration above.
     */
    public static void register() {
        OmniPearl.LOGGER.info("Registering creative tabs for omnipearl");
    }
}
