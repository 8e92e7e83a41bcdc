/*
 * Data-generation provider that fills four item tags from six registered backpack items, and the
 * shulker-specific tag also pulls in the vanilla shulker box tag. Each item is converted to its
 * registry key before it is added to a tag builder.
 */
package calsanix.backpacks;

import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.index.ModTags;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagsProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;

import org.jspecify.annotations.Nullable;

/**
 * Writes the same six backpack items into every backpack-related item tag.
 */
public class TagGenerator extends FabricTagsProvider.ItemTagsProvider {
    public TagGenerator(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registryLookupFuture, FabricTagsProvider.@Nullable BlockTagsProvider blockTagsProvider) {
        super(output, registryLookupFuture, blockTagsProvider);
    }

    @Override
    protected void addTags(HolderLookup.Provider registries) {
        // The same six chained adds are repeated in each builder below, so a new backpack tier
        // must be added to every chain or that tag will not include it.
        this.builder(ModTags.BACKPACKS).add(this.key(ModItems.BACKPACK)).add(this.key(ModItems.COPPER_BACKPACK)).add(this.key(ModItems.IRON_BACKPACK)).add(this.key(ModItems.EMERALD_BACKPACK)).add(this.key(ModItems.DIAMOND_BACKPACK)).add(this.key(ModItems.NETHERITE_BACKPACK));

        this.builder(ModTags.STORAGE_DISALLOWED_BUNDLES).add(this.key(ModItems.BACKPACK)).add(this.key(ModItems.COPPER_BACKPACK)).add(this.key(ModItems.IRON_BACKPACK)).add(this.key(ModItems.EMERALD_BACKPACK)).add(this.key(ModItems.DIAMOND_BACKPACK)).add(this.key(ModItems.NETHERITE_BACKPACK));
        this.builder(ModTags.STORAGE_DISALLOWED).add(this.key(ModItems.BACKPACK)).add(this.key(ModItems.COPPER_BACKPACK)).add(this.key(ModItems.IRON_BACKPACK)).add(this.key(ModItems.EMERALD_BACKPACK)).add(this.key(ModItems.DIAMOND_BACKPACK)).add(this.key(ModItems.NETHERITE_BACKPACK));
        // This is the only tag that nests another tag: addTag refers to the shulker box tag, so
        // all of its members are included when the tag is resolved.
        this.builder(ModTags.STORAGE_DISALLOWED_SHULKER).add(this.key(ModItems.BACKPACK)).add(this.key(ModItems.COPPER_BACKPACK)).add(this.key(ModItems.IRON_BACKPACK)).add(this.key(ModItems.EMERALD_BACKPACK)).add(this.key(ModItems.DIAMOND_BACKPACK)).add(this.key(ModItems.NETHERITE_BACKPACK)).addTag(ItemTags.SHULKER_BOXES);
    }

    private ResourceKey<Item> key(Item item) {
        // orElseThrow throws NoSuchElementException for an item missing from the item registry, so
        // these items must already be registered when tags are generated.
        return BuiltInRegistries.ITEM.getResourceKey(item).orElseThrow();
    }
}
