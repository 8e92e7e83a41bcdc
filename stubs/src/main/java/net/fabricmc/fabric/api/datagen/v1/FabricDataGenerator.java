// Plain stand-in of the host (Fabric API): only what the mod calls.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagsProvider;
import net.minecraft.core.HolderLookup;

/**
 * Collects the providers of each pack, then runs them into one output folder.
 */
public class FabricDataGenerator {
    private final FabricPackOutput output;
    private final List<FabricTagsProvider<?>> providers = new ArrayList<>();

    public FabricDataGenerator(Path outputFolder) {
        this.output = new FabricPackOutput(outputFolder);
    }

    public Pack createPack() {
        return new Pack();
    }

    public void run() throws IOException {
        for (FabricTagsProvider<?> provider : providers) provider.run();
    }

    public class Pack {
        public <T extends FabricTagsProvider<?>> T addProvider(RegistryDependentFactory<T> factory) {
            // Hands each provider an already-completed future holding a bare anonymous lookup,
            // where Fabric API passes a future of the game's registries.
            T provider = factory.create(output, CompletableFuture.completedFuture(new HolderLookup.Provider() {}));
            providers.add(provider);
            return provider;
        }
    }

    public interface RegistryDependentFactory<T> {
        T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture);
    }
}
