// Plain stand-in of the host (Fabric Loader): starts the game with the mod, the way the game does.
package net.fabricmc.loader.impl;

import java.nio.file.Path;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Runs the main and client entrypoints and prints what the mods registered. With the property
 * fabric-api.datagen.output-dir set, runs the data generators into that folder instead.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        FabricLoaderImpl.start();
        String output = System.getProperty("fabric-api.datagen.output-dir");
        if (output != null) {
            FabricDataGenerator generator = new FabricDataGenerator(Path.of(output));
            for (DataGeneratorEntrypoint entrypoint : FabricLoaderImpl.entrypointInstances("fabric-datagen", DataGeneratorEntrypoint.class))
                entrypoint.onInitializeDataGenerator(generator);
            generator.run();
            System.out.println("Data generated into " + output);
            return;
        }
        print("Data components", BuiltInRegistries.DATA_COMPONENT_TYPE);
        print("Items", BuiltInRegistries.ITEM);
        print("Sounds", BuiltInRegistries.SOUND_EVENT);
        print("Blocks", BuiltInRegistries.BLOCK);
        print("Block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("Menus", BuiltInRegistries.MENU);
        print("Custom stats", BuiltInRegistries.CUSTOM_STAT);
    }

    private static void print(String name, Registry<?> registry) {
        System.out.println(name + ": " + registry.keySet().stream().filter(id -> !id.getNamespace().equals(Identifier.DEFAULT_NAMESPACE)).toList());
    }
}
