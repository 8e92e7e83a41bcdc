/*
 * Checks what starting the mod leaves behind. It counts how many entries under the mod's namespace
 * six registries hold, and checks that the backpack block entity type accepts all six backpack
 * blocks. It also checks that six serverbound payloads have codecs, that the custom stat exists,
 * and the exact contents of two creative tabs.
 */
package calsanix.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calsanix.backpacks.index.ModBlockEntities;
import calsanix.backpacks.index.ModBlocks;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.network.MatchPacketPayload;
import calsanix.backpacks.network.OpenBackpackPayload;
import calsanix.backpacks.network.SortPacketPayload;
import calsanix.backpacks.network.ToggleFilterPayload;
import calsanix.backpacks.network.ToggleFlagPayload;
import calsanix.backpacks.network.ToggleMagneticPayload;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class ServerStartTest {
    static {
        // Constructing a TestWorld starts the loader once, before the test runs.
        new TestWorld();
    }

    private static long ours(Registry<?> registry) {
        // Counts ids in the mod's namespace only, so an id under minecraft never adds to a total.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(SimplifiedBackpacks.MOD_ID)).count();
    }

    @Test
    void startRegistersEverythingAndFillsTheCreativeTabs() {
        assertEquals(9, ours(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(15, ours(BuiltInRegistries.ITEM));
        assertEquals(3, ours(BuiltInRegistries.SOUND_EVENT));
        assertEquals(6, ours(BuiltInRegistries.BLOCK));
        assertEquals(1, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, ours(BuiltInRegistries.MENU));
        // isValid is checked on each block's default state, so every tier's block has to be
        // accepted by the one block entity type.
        for (Block block : List.of(ModBlocks.BACKPACK, ModBlocks.COPPER_BACKPACK, ModBlocks.IRON_BACKPACK, ModBlocks.EMERALD_BACKPACK, ModBlocks.DIAMOND_BACKPACK, ModBlocks.NETHERITE_BACKPACK))
            assertTrue(ModBlockEntities.BACKPACK.isValid(block.defaultBlockState()));
        // A null codec would mean the payload type is not registered for serverbound play.
        for (var type : List.of(OpenBackpackPayload.ID, SortPacketPayload.ID, MatchPacketPayload.ID, ToggleMagneticPayload.ID, ToggleFilterPayload.ID, ToggleFlagPayload.ID))
            assertTrue(PayloadTypeRegistry.serverboundPlay().codec(type) != null);
        assertTrue(Stats.CUSTOM.contains(SimplifiedBackpacks.BACKPACKS_USED));

        // List equality checks order and length too: the six backpacks come in tier order and sit
        // before the bundle and elytra.
        assertEquals(List.of(ModItems.BACKPACK, ModItems.COPPER_BACKPACK, ModItems.IRON_BACKPACK, ModItems.EMERALD_BACKPACK, ModItems.DIAMOND_BACKPACK, ModItems.NETHERITE_BACKPACK, Items.BUNDLE, Items.ELYTRA),
                CreativeModeTabs.displayItems(CreativeModeTabs.TOOLS_AND_UTILITIES));
        // The addons and the mod's own templates, in tier order, sit between the diamond and the
        // vanilla netherite template.
        assertEquals(List.of(Items.DIAMOND, ModItems.SORTING_BACKPACK_ADDON, ModItems.MAGNETIC_BACKPACK_ADDON, ModItems.LUMINOUS_BACKPACK_ADDON, ModItems.PRIDEFUL_BACKPACK_ADDON,
                        ModItems.BACKPACK_UPGRADE_BASE, ModItems.COPPER_BACKPACK_UPGRADE_SMITHING_TEMPLATE, ModItems.IRON_BACKPACK_UPGRADE_SMITHING_TEMPLATE,
                        ModItems.EMERALD_UPGRADE_SMITHING_TEMPLATE, ModItems.DIAMOND_UPGRADE_SMITHING_TEMPLATE, Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE),
                CreativeModeTabs.displayItems(CreativeModeTabs.INGREDIENTS));
    }
}
