/*
 * Registers one block entity type, keyed "backpack", shared by all six backpack blocks, so every
 * placed tier is backed by a BackpackBlockEntity.
 */
package calsanix.backpacks.index;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.block.entity.BackpackBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {

    /**
     * Reading the ModBlocks fields here initializes that class first, so the blocks exist before
     * the type is built around them.
     */
    public static final BlockEntityType<BackpackBlockEntity> BACKPACK = register("backpack", BackpackBlockEntity::new, ModBlocks.BACKPACK, ModBlocks.COPPER_BACKPACK, ModBlocks.IRON_BACKPACK, ModBlocks.EMERALD_BACKPACK, ModBlocks.DIAMOND_BACKPACK, ModBlocks.NETHERITE_BACKPACK);

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, FabricBlockEntityTypeBuilder.Factory<T> entityFactory, Block... blocks) {
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, SimplifiedBackpacks.id(name), FabricBlockEntityTypeBuilder.create(entityFactory, blocks).build());
    }

    /**
     * The body is empty; a call still initializes the class and so runs the static registration
     * above.
     */
    public static void init() {}

}
