package calsanix.backpacks;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generation: the item tags of TagGenerator, in one pack.
 */
public class SimplifiedBackpacksDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        FabricDataGenerator.Pack pack = generator.createPack();
        // No block tags provider: none of the item tags copies a block tag.
        pack.addProvider((output, registries) -> new TagGenerator(output, registries, null));
    }
}
