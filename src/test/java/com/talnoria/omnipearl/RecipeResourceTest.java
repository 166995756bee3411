/*
 * Reads the crafting recipe JSON from the test classpath and checks its type, its 3-row pattern,
 * its four-symbol key and its single-item result, field by field. Because the pattern strings and
 * the key are compared exactly, any change to the recipe file, even swapping two rows, fails this
 * test.
 */
package com.talnoria.omnipearl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class RecipeResourceTest {

    @Test
    void omniPearlRecipeIsShapedCraftingRecipe() throws Exception {
        JsonObject recipe;
        try (InputStream in = RecipeResourceTest.class.getClassLoader()
                .getResourceAsStream("data/omnipearl/recipe/omnipearl.json")) {
            // A null stream means the file is not on the classpath; failing here gives this
            // message instead of a parser error.
            assertNotNull(in, "recipe resource missing from classpath");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                recipe = JsonParser.parseReader(reader).getAsJsonObject();
            }
        }

        assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());

        JsonArray pattern = recipe.getAsJsonArray("pattern");
        assertEquals(3, pattern.size());
        assertEquals("DED", pattern.get(0).getAsString());
        assertEquals("ESE", pattern.get(1).getAsString());
        assertEquals("DGD", pattern.get(2).getAsString());

        JsonObject key = recipe.getAsJsonObject("key");
        // Exactly four keys, D, E, S and G, each of which is used in the pattern above.
        assertEquals(4, key.size());
        assertEquals("minecraft:diamond", key.get("D").getAsString());
        assertEquals("minecraft:ender_pearl", key.get("E").getAsString());
        assertEquals("minecraft:echo_shard", key.get("S").getAsString());
        assertEquals("minecraft:glowstone", key.get("G").getAsString());

        JsonObject result = recipe.getAsJsonObject("result");
        assertEquals("omnipearl:omnipearl", result.get("id").getAsString());
        assertEquals(1, result.get("count").getAsInt());
    }
}
