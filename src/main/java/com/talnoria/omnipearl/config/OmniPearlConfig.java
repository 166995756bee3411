/*
 * Holds server-wide caps and feature toggles as mutable public statics that other code reads
 * directly, and mirrors them to a pretty-printed omnipearl.json in the loader's config directory.
 * load copies the file into the statics, or writes the current values when no file exists. save
 * copies the statics back into the ConfigData snapshot before serialising it. Changes made to the
 * statics at runtime reach disk only when save is called afterwards.
 */
package com.talnoria.omnipearl.config;

import com.talnoria.omnipearl.OmniPearl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

public class OmniPearlConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("omnipearl.json");
    
    /**
     * Gson reads into this snapshot and writes from it. The statics below, not this object, are
     * what the rest of the code consults.
     */
    private static ConfigData config = new ConfigData();
    
    // Server caps and defaults
    public static double MAX_STRENGTH = 3.0;
    public static int ECHO_RETURN_SECONDS = 10;
    public static int GHOST_ALLIES_COUNT = 2;
    public static int GHOST_DURATION_SECONDS = 30;
    
    // Feature toggles
    public static boolean ENABLE_RICOCHET = true;
    public static boolean ENABLE_ARC_GLIDE = true;
    public static boolean ENABLE_TARGET_PREVIEW = true;
    
    // Crafting
    public static boolean CRAFTING_ENABLED = true;
    
    public static void load() {
        try {
            // An existing file is never rewritten here. Keys it lacks take ConfigData defaults in
            // memory but stay absent on disk until save runs.
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // fromJson can return null when the text holds no JSON value, so a fresh
                // ConfigData is used instead of failing on the copies below.
                config = Objects.requireNonNullElseGet(GSON.fromJson(json, ConfigData.class), ConfigData::new);
                
                // Apply loaded values
                MAX_STRENGTH = config.maxStrength;
                ECHO_RETURN_SECONDS = config.echoReturnSeconds;
                GHOST_ALLIES_COUNT = config.ghostAlliesCount;
                GHOST_DURATION_SECONDS = config.ghostDurationSeconds;
                ENABLE_RICOCHET = config.enableRicochet;
                ENABLE_ARC_GLIDE = config.enableArcGlide;
                ENABLE_TARGET_PREVIEW = config.enableTargetPreview;
                CRAFTING_ENABLED = config.craftingEnabled;
                
                OmniPearl.LOGGER.info("Loaded OmniPearl config from " + CONFIG_PATH);
            } else {
                // Create default config
                save();
                OmniPearl.LOGGER.info("Created default OmniPearl config at " + CONFIG_PATH);
            }
        } catch (IOException | JsonParseException e) {
            // On a read or parse failure the statics keep their previous values, which on first
            // load are the initializers above.
            OmniPearl.LOGGER.error("Failed to load OmniPearl config", e);
        }
    }
    
    public static void save() {
        try {
            // Update config data with current values
            config.maxStrength = MAX_STRENGTH;
            config.echoReturnSeconds = ECHO_RETURN_SECONDS;
            config.ghostAlliesCount = GHOST_ALLIES_COUNT;
            config.ghostDurationSeconds = GHOST_DURATION_SECONDS;
            config.enableRicochet = ENABLE_RICOCHET;
            config.enableArcGlide = ENABLE_ARC_GLIDE;
            config.enableTargetPreview = ENABLE_TARGET_PREVIEW;
            config.craftingEnabled = CRAFTING_ENABLED;
            
            String json = GSON.toJson(config);
            // Creating the directory first lets the very first save succeed on a fresh install.
            // Write errors are logged, not thrown.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, json);
        } catch (IOException e) {
            OmniPearl.LOGGER.error("Failed to save OmniPearl config", e);
        }
    }
    
    /**
     * Field defaults match the static initializers. Fields missing from the JSON keep these values
     * because Gson builds the object through its no-argument constructor.
     */
    private static class ConfigData {
        public double maxStrength = 3.0;
        public int echoReturnSeconds = 10;
        public int ghostAlliesCount = 2;
        public int ghostDurationSeconds = 30;
        public boolean enableRicochet = true;
        public boolean enableArcGlide = true;
        public boolean enableTargetPreview = true;
        public boolean craftingEnabled = true;
    }
}
