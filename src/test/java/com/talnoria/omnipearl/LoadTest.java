/*
 * Checks the registry entries the mod adds and the round trip of its JSON config file under
 * TestHost.GAME_DIR. The config tests write, rewrite and delete that one file. The broken-input
 * test expects load to leave MAX_STRENGTH and ENABLE_RICOCHET at the values TestHost.world has
 * just set.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnoria.omnipearl.config.OmniPearlConfig;
import com.talnoria.omnipearl.init.ModItems;
import com.talnoria.omnipearl.pearl.PearlSettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Jobs 1 and 2: loading registers the mod's content; the server config is written, read and applied. */
class LoadTest {
    private static final Path CONFIG = TestHost.GAME_DIR.resolve("config/omnipearl.json");

    @Test
    void loadingRegistersTheModsContent() {
        Launcher host = TestHost.world();
        // Each entry is looked up by an omnipearl id; a null result means it was never registered.
        class_1792 item = class_7923.field_41178.get(class_2960.method_60655("omnipearl", "omnipearl"));
        assertNotNull(item);
        assertEquals(16, item.getMaxCount());
        assertNotNull(class_7923.field_41177.get(class_2960.method_60655("omnipearl", "omnipearl_projectile")));
        for (String sound : List.of("echo_anchor", "echo_return", "ghost_spawn")) {
            assertNotNull(class_7923.field_41172.get(class_2960.method_60655("omnipearl", sound)), sound);
        }
        var tab = class_7923.field_44687.get(class_2960.method_60655("omnipearl", "omnipearl_tab"));
        assertEquals("OmniPearl", tab.getDisplayName().getString());
        // The tab must show exactly one stack, and it must be of the OMNIPEARL item.
        assertEquals(List.of(ModItems.OMNIPEARL), tab.getDisplayStacks().stream().map(s -> s.method_7909()).toList());
        assertTrue(host.server.getCommandDispatcher().getRootCommands().contains("omnipearl"));
    }

    @Test
    void configIsWrittenWhenAbsentAndAppliedWhenPresent() throws Exception {
        TestHost.world();
        // Deleting the file first makes load take its no-file path, which must write the defaults
        // out.
        Files.deleteIfExists(CONFIG);
        OmniPearlConfig.load();
        JsonObject written = new Gson().fromJson(Files.readString(CONFIG), JsonObject.class);
        assertEquals(3.0, written.get("maxStrength").getAsDouble());
        assertTrue(written.get("enableRicochet").getAsBoolean());
        assertEquals(2, written.get("ghostAlliesCount").getAsInt());

        written.addProperty("maxStrength", 2.0);
        written.addProperty("enableRicochet", false);
        Files.writeString(CONFIG, written.toString());
        OmniPearlConfig.load();
        PearlSettings thrown = new PearlSettings();
        thrown.setStrength(3.0f);
        thrown.setRicochet(true);
        // clampToServerLimits reads the reloaded config, so strength 3.0 falls to the new cap of
        // 2.0 and ricochet is switched off because the file now disables it.
        thrown.clampToServerLimits();
        assertEquals(2.0f, thrown.getStrength());
        assertFalse(thrown.isRicochet());
        // Removed so that later tests start with no config file.
        Files.delete(CONFIG);
    }

    @Test
    void configThatIsEmptyOrBrokenLeavesTheDefaults() throws Exception {
        TestHost.world();
        // The directory may not exist yet if no earlier test wrote the config.
        Files.createDirectories(CONFIG.getParent());
        // An empty file and a truncated object both fail to parse, and in both cases load must
        // keep the defaults.
        for (String text : List.of("", "{\"maxStrength\": 2.0,")) {
            Files.writeString(CONFIG, text);
            OmniPearlConfig.load();
            assertEquals(3.0, OmniPearlConfig.MAX_STRENGTH, text);
            assertTrue(OmniPearlConfig.ENABLE_RICOCHET, text);
        }
        Files.delete(CONFIG);
    }
}
