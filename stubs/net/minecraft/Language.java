// Stand-in for Minecraft (the host): the language the host shows texts in, read from the
// assets/<namespace>/lang/en_us.json files on the classpath of the minecraft namespace and of each mod
// (the mods Fabric Loader finds).
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public final class Language {
    private static final Gson GSON = new Gson();
    private static Map<String, String> entries;

    private Language() {
    }

    public static String translate(String key, Object... args) {
        String pattern = entries().get(key);
        if (pattern == null) {
            return key;
        }
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> entries() {
        if (entries == null) {
            // Only en_us.json files are read and the map is filled once, whereas the game loads
            // the chosen language over en_us and reloads it with its resources.
            entries = new HashMap<>();
            Set<String> namespaces = new LinkedHashSet<>();
            namespaces.add("minecraft");
            namespaces.addAll(FabricLoader.getInstance().getModIds());
            ClassLoader loader = Language.class.getClassLoader();
            try {
                for (String namespace : namespaces) {
                    for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                        try (InputStream in = url.openStream()) {
                            JsonObject lang = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                            lang.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return entries;
    }
}
