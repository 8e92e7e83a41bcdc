/*
 * Runs every fabric-datagen entrypoint into a temporary folder. Checks that the four item tag
 * files match the copies under src/main/generated exactly and that each names the diamond
 * backpack. Also checks that the shulker tag pulls in the vanilla shulker box tag.
 */
package calsanix.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    static {
        // Building a TestWorld runs its static loader start before any test in the class.
        new TestWorld();
    }

    @Test
    void datagenWritesTheFourItemTagsAsShipped(@TempDir Path dir) throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator(dir);
        for (DataGeneratorEntrypoint entrypoint : FabricLoaderImpl.entrypointInstances("fabric-datagen", DataGeneratorEntrypoint.class))
            entrypoint.onInitializeDataGenerator(generator);
        generator.run();

        String tags = "data/simplified-backpacks/tags/item/";
        for (String tag : List.of("backpacks", "storage_disallowed", "storage_disallowed_bundle", "storage_disallowed_shulker")) {
            String made = Files.readString(dir.resolve(tags + tag + ".json"));
            // Plain string equality, so whitespace and entry order count as well.
            assertEquals(Files.readString(Path.of("src/main/generated", tags + tag + ".json")), made);
            assertTrue(made.contains("\"simplified-backpacks:diamond_backpack\""));
        }
        assertTrue(Files.readString(dir.resolve(tags + "storage_disallowed_shulker.json")).contains("\"#minecraft:shulker_boxes\""));
    }
}
