// Plain stand-in of the host (Fabric API): only what the mod calls.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Runs addTags and writes each tag to data/<namespace>/tags/<kind>/<path>.json.
 */
public abstract class FabricTagsProvider<T> {
    private final FabricPackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registriesFuture;
    private final String kind;
    private final Map<TagKey<T>, TagBuilder<T>> builders = new LinkedHashMap<>();

    protected FabricTagsProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture, String kind) {
        this.output = output;
        this.registriesFuture = registriesFuture;
        this.kind = kind;
    }

    protected abstract void addTags(HolderLookup.Provider registries);

    protected TagBuilder<T> builder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, key -> new TagBuilder<>());
    }

    public void run() throws IOException {
        // Blocks on the registries future and writes the files at once, where a Fabric API
        // provider returns a future and saves through the data cache.
        addTags(registriesFuture.join());
        for (Map.Entry<TagKey<T>, TagBuilder<T>> entry : builders.entrySet()) {
            JsonArray values = new JsonArray();
            entry.getValue().values.forEach(value -> values.add(new JsonPrimitive(value)));
            JsonObject json = new JsonObject();
            json.add("values", values);
            Path file = output.getOutputFolder().resolve("data/" + entry.getKey().location().getNamespace() + "/tags/" + kind + "/" + entry.getKey().location().getPath() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
        }
    }

    public static class TagBuilder<T> {
        private final List<String> values = new ArrayList<>();

        public TagBuilder<T> add(ResourceKey<T> key) {
            values.add(key.location().toString());
            return this;
        }

        public TagBuilder<T> addTag(TagKey<T> tag) {
            values.add("#" + tag.location());
            return this;
        }
    }

    public abstract static class ItemTagsProvider extends FabricTagsProvider<Item> {
        /**
         * The block tags provider is ignored here; in Fabric API it lets item tags copy entries
         * from block tags.
         */
        protected ItemTagsProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture, BlockTagsProvider blockTagsProvider) {
            super(output, registriesFuture, "item");
        }
    }

    public abstract static class BlockTagsProvider extends FabricTagsProvider<Block> {
        protected BlockTagsProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
            super(output, registriesFuture, "block");
        }
    }
}
