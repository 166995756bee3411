/*
 * Defines the thrown pearl's entity type and registers it when the class loads, using a 0.25 by
 * 0.25 size, a tracking range of 4 chunks and an update rate of 10. One identifier is used both as
 * the registry name and, wrapped in a registry key, as the key passed to build, so the two always
 * match. The fields depend on their declaration order: if the type were declared above the id or
 * key, those would still be null when it is built.
 */
package com.talnoria.omnipearl.init;

import com.talnoria.omnipearl.OmniPearl;
import com.talnoria.omnipearl.entity.OmniPearlEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Entity type registration with registry keys
 */
public class ModEntities {
    
    // Entity type ID
    private static final class_2960 OMNIPEARL_ID = class_2960.method_60655("omnipearl", "omnipearl_projectile");
    
    // Create RegistryKey for entity type
    private static final class_5321<class_1299<?>> OMNIPEARL_KEY = class_5321.method_29179(
        class_7924.field_41266, 
        OMNIPEARL_ID
    );
    
    // Register entity type
    public static final class_1299<OmniPearlEntity> OMNIPEARL_PROJECTILE = class_2378.method_10230(
        class_7923.field_41177,
        OMNIPEARL_ID,
        FabricEntityTypeBuilder.<OmniPearlEntity>create(class_1311.field_17715, OmniPearlEntity::new)
            .dimensions(class_4048.method_18385(0.25f, 0.25f))
            .trackRangeChunks(4)
            // Standard update rate
            .trackedUpdateRate(10)
            .build(OMNIPEARL_KEY)
    );
    
    /**
     * Only logs; calling it loads the class, and loading runs the static entity registration
     * above.
     */
    public static void register() {
        OmniPearl.LOGGER.info("Registering entities for omnipearl");
    }
}
