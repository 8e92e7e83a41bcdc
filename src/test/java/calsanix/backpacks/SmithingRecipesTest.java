/*
 * Reads every recipe file the mod ships and checks that each is a smithing transform. It checks
 * that the recipe's items and the result's components all exist in the registries, then counts the
 * recipes by kind.
 */
package calsanix.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class SmithingRecipesTest {
    static {
        new TestWorld();
    }

    @Test
    void everyRecipeNamesRegisteredItemsAndComponents() throws Exception {
        List<Path> files;
        try (Stream<Path> list = Files.list(Path.of("src/main/resources/data/simplified-backpacks/recipe"))) {
            files = list.toList();
        }
        int upgrades = 0;
        for (Path file : files) {
            JsonObject recipe;
            try (Reader reader = Files.newBufferedReader(file)) {
                recipe = new JsonParser().parse(reader).getAsJsonObject();
            }
            // The file path is the failure message, so a bad recipe is named.
            assertEquals("minecraft:smithing_transform", recipe.get("type").getAsString(), file.toString());
            JsonObject result = recipe.getAsJsonObject("result");
            // Ids starting with # name tags, not items, so they are not looked up.
            for (String id : List.of(recipe.get("template").getAsString(), recipe.get("base").getAsString(), recipe.get("addition").getAsString(), result.get("id").getAsString()))
                if (!id.startsWith("#")) assertNotNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), file + ": " + id);
            JsonObject components = result.getAsJsonObject("components");
            // A result without components counts as a tier upgrade and has nothing more to check.
            if (components == null) {
                upgrades++;
                continue;
            }
            for (Map.Entry<String, ?> component : components.entrySet())
                assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(component.getKey())), file + ": " + component.getKey());
        }
        // Five results lack components and twenty-four carry them, 29 files in all; adding or
        // removing a recipe file changes these counts.
        assertEquals(5, upgrades);
        assertEquals(5 + 24, files.size());
    }
}
