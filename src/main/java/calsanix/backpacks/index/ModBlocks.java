/*
 * Creates and registers the six backpack blocks, one per upgrade tier, each a BackpackBlock given
 * its tier and the item of the same name from ModItems. register attaches a registry key to the
 * properties, builds the block through the given factory, optionally registers a BlockItem, and
 * then registers the block itself. All six pass false for the item flag, so their items are the
 * ones ModItems registers under the same names.
 */
package calsanix.backpacks.index;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.block.BackpackBlock;
import calsanix.backpacks.screen.BackpackUpgradeTier;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {

    /**
     * The generic backpack defines the shared properties: wood sounds, no occlusion and strength
     * 0.65. Reading ModItems.BACKPACK here makes ModItems initialize before this block is built.
     */
    public static final Block BACKPACK = register("backpack", settings -> new BackpackBlock(settings, BackpackUpgradeTier.GENERIC, ModItems.BACKPACK), BlockBehaviour.Properties.of().sound(SoundType.WOOD).noOcclusion().strength(0.65f), false);
    /**
     * ofFullCopy takes every property of the generic block, so the tiers differ only in the tier
     * and item passed to BackpackBlock.
     */
    public static final Block COPPER_BACKPACK = register("copper_backpack", settings -> new BackpackBlock(settings, BackpackUpgradeTier.COPPER, ModItems.COPPER_BACKPACK), BlockBehaviour.Properties.ofFullCopy(BACKPACK), false);
    public static final Block IRON_BACKPACK = register("iron_backpack", settings -> new BackpackBlock(settings, BackpackUpgradeTier.IRON, ModItems.IRON_BACKPACK), BlockBehaviour.Properties.ofFullCopy(BACKPACK), false);
    public static final Block EMERALD_BACKPACK = register("emerald_backpack", settings -> new BackpackBlock(settings, BackpackUpgradeTier.EMERALD, ModItems.EMERALD_BACKPACK), BlockBehaviour.Properties.ofFullCopy(BACKPACK), false);
    public static final Block DIAMOND_BACKPACK = register("diamond_backpack", settings -> new BackpackBlock(settings, BackpackUpgradeTier.DIAMOND, ModItems.DIAMOND_BACKPACK), BlockBehaviour.Properties.ofFullCopy(BACKPACK), false);
    public static final Block NETHERITE_BACKPACK = register("netherite_backpack", settings -> new BackpackBlock(settings, BackpackUpgradeTier.NETHERITE, ModItems.NETHERITE_BACKPACK), BlockBehaviour.Properties.ofFullCopy(BACKPACK), false);

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties settings, boolean shouldRegisterItem) {
        ResourceKey<Block> blockKey = keyOfBlock(name);
        // The id is set on the properties before the factory runs, so the block is constructed
        // from properties that already carry its key.
        Block block = blockFactory.apply(settings.setId(blockKey));

        if (shouldRegisterItem) {
            ResourceKey<Item> itemKey = keyOfItem(name);
            // useBlockDescriptionPrefix gives the item the block's translation key instead of an
            // item key of its own.
            BlockItem blockItem = new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix());
            Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem);
        }

        return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
    }

    private static ResourceKey<Block> keyOfBlock(String name) {
        return ResourceKey.create(Registries.BLOCK, SimplifiedBackpacks.id(name));
    }

    private static ResourceKey<Item> keyOfItem(String name) {
        return ResourceKey.create(Registries.ITEM, SimplifiedBackpacks.id(name));
    }

    public static void init() {}

}
