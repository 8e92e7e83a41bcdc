/*
 * Tests the backpack menu and its screen: shift-click moves and slot limits, closing, the sort and
 * match buttons with what they require, and the toggle buttons for held stacks and placed blocks.
 * open puts a filled backpack in the main hand and uses it, returning the server menu. Buttons are
 * found on the client screen by sprite name and pressed through press, and names reads back the
 * backpack's part of the menu.
 */
package calsanix.backpacks.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calsanix.backpacks.TestWorld;
import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.index.ModBlocks;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.index.ModSounds;
import calsanix.backpacks.network.MatchPacketPayload;
import calsanix.backpacks.network.SortPacketPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BackpackMenuTest {
    private final TestWorld world = new TestWorld();

    private BackpackScreenHandler open(ItemStack backpack, ItemStack... contents) {
        TestWorld.withContents(backpack, contents);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, backpack);
        backpack.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND);
        return (BackpackScreenHandler) world.player.containerMenu;
    }

    private static String sprite(AbstractWidget widget) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        widget.extractRenderState(graphics, 0, 0, 0);
        // Renders the widget into a fresh GuiGraphicsExtractor and names it by its first blit's
        // texture path without the container/backpack/ prefix, e.g. "sort".
        return graphics.blits.get(0).texture().getPath().replace("container/backpack/", "");
    }

    private static List<String> sprites() {
        return Minecraft.getInstance().screen.renderables.stream().map(BackpackMenuTest::sprite).toList();
    }

    private static void press(String sprite) {
        // Presses every widget with that sprite; when none matches nothing happens, and only the
        // later asserts notice. Matching widgets are cast to Button.
        for (AbstractWidget widget : Minecraft.getInstance().screen.renderables)
            if (sprite(widget).equals(sprite)) ((Button) widget).onPress();
    }

    private static List<String> names(BackpackScreenHandler menu) {
        // Only the first rows × 9 slots belong to the backpack; the rest are the player's and are
        // left out, as are empty slots.
        return menu.slots.subList(0, menu.getRows() * 9).stream().filter(slot -> slot.hasItem()).map(slot -> slot.getItem().getCount() + " " + slot.getItem().getHoverName().getString()).toList();
    }

    @Test
    void shiftClickMovesBetweenBackpackAndInventoryButNotDisallowedItems() {
        ItemStack backpack = new ItemStack(ModItems.BACKPACK);
        BackpackScreenHandler menu = open(backpack, new ItemStack(Items.DIAMOND, 5));

        // With one row, the last menu slot, 44, is hotbar slot 8, so the diamonds land in
        // inventory slot 8 and 9 + 27 + 8 moves them back into backpack slot 0.
        menu.quickMoveStack(world.player, 0);
        assertEquals(5, world.player.getInventory().getItem(8).getCount());
        assertTrue(backpack.get(DataComponents.CONTAINER).nonEmptyItemCopyStream().toList().isEmpty());

        menu.quickMoveStack(world.player, 9 + 27 + 8);
        assertEquals(5, menu.getInventory().getItem(0).getCount());
        assertEquals(5, backpack.get(DataComponents.CONTAINER).nonEmptyItemCopyStream().findFirst().orElseThrow().getCount());

        world.player.getInventory().setItem(9, new ItemStack(ModItems.IRON_BACKPACK));
        // Menu slot 9 shows inventory slot 9; an iron backpack there cannot move in, so the result
        // is empty and it stays put. The slot rules refuse iron and netherite backpacks alike.
        assertTrue(menu.quickMoveStack(world.player, 9).isEmpty());
        assertEquals(ModItems.IRON_BACKPACK, world.player.getInventory().getItem(9).getItem());
        assertFalse(menu.slots.get(1).mayPlace(new ItemStack(ModItems.IRON_BACKPACK)));
        assertFalse(menu.slots.get(1).mayPlace(new ItemStack(ModItems.NETHERITE_BACKPACK)));
    }

    @Test
    void closingPlaysTheSoundAndClearsTheWornClientCopy() {
        ItemStack worn = new ItemStack(ModItems.BACKPACK);
        worn.set(ModDataComponents.BACKPACK_OPEN, true);
        TestWorld.back(world.clientPlayer).set(worn);
        // The worn client copy is marked open while a different backpack is opened from the hand;
        // closing both sides must still clear the worn one's flag and play the close sound.
        open(new ItemStack(ModItems.BACKPACK));

        world.player.closeContainer();
        world.clientPlayer.closeContainer();

        assertTrue(world.level.sounds.contains(ModSounds.BACKPACK_CLOSE));
        assertFalse(worn.get(ModDataComponents.BACKPACK_OPEN));
    }

    @Test
    void sortButtonMergesAndOrdersByName() {
        ItemStack backpack = TestWorld.backpack(ModItems.COPPER_BACKPACK, ModDataComponents.CAN_SORT);
        BackpackScreenHandler menu = open(backpack, new ItemStack(Items.EMERALD, 40), ItemStack.EMPTY, new ItemStack(Items.DIAMOND, 3), new ItemStack(Items.EMERALD, 40));
        // The sorting addon adds two buttons, sort and matching.
        assertEquals(List.of("sort", "matching"), sprites());

        press("sort");

        // 40 + 40 emeralds merge into 64 + 16, and Diamond sorts before Emerald.
        assertEquals(List.of("3 Diamond", "64 Emerald", "16 Emerald"), names(menu));
        assertTrue(world.level.sounds.contains(ModSounds.BACKPACK_SORT));
    }

    @Test
    void matchButtonPullsOnlyWhatTheBackpackHolds() {
        BackpackScreenHandler menu = open(TestWorld.backpack(ModItems.BACKPACK, ModDataComponents.CAN_SORT), new ItemStack(Items.DIAMOND, 60));
        world.player.getInventory().setItem(10, new ItemStack(Items.DIAMOND, 20));
        world.player.getInventory().setItem(11, new ItemStack(Items.EMERALD, 5));

        press("matching");

        // 60 + 20 diamonds merge into 64 + 16 and empty inventory slot 10; the emeralds, which the
        // backpack does not hold, stay.
        assertEquals(List.of("64 Diamond", "16 Diamond"), names(menu));
        assertTrue(world.player.getInventory().getItem(10).isEmpty());
        assertEquals(5, world.player.getInventory().getItem(11).getCount());
    }

    @Test
    void sortAndMatchNeedTheAddonAndAnOpenMenu() {
        BackpackScreenHandler menu = open(new ItemStack(ModItems.BACKPACK), new ItemStack(Items.EMERALD), new ItemStack(Items.DIAMOND));
        world.player.getInventory().setItem(10, new ItemStack(Items.DIAMOND, 20));
        // Without CAN_SORT there are no buttons, and sending the payloads directly is ignored too,
        // so the order and the 20 diamonds in slot 10 stay.
        assertEquals(List.of(), sprites());
        ClientPlayNetworking.send(new SortPacketPayload());
        ClientPlayNetworking.send(new MatchPacketPayload());
        assertEquals(List.of("1 Emerald", "1 Diamond"), names(menu));
        assertEquals(20, world.player.getInventory().getItem(10).getCount());

        ItemStack sortable = TestWorld.backpack(ModItems.BACKPACK, ModDataComponents.CAN_SORT);
        open(sortable, new ItemStack(Items.EMERALD), new ItemStack(Items.DIAMOND));
        world.player.closeContainer();
        ClientPlayNetworking.send(new SortPacketPayload());
        // Once the menu is closed the sort payload does nothing: sorting would put Diamond first,
        // but Emerald is still first.
        assertEquals(Items.EMERALD, sortable.get(DataComponents.CONTAINER).nonEmptyItemCopyStream().findFirst().orElseThrow().getItem());
    }

    @Test
    void toggleButtonsFlipTheIconAndTheHeldStack() {
        ItemStack backpack = TestWorld.backpack(ModItems.BACKPACK, ModDataComponents.IS_MAGNETIC, ModDataComponents.IS_PRIDEFUL);
        BackpackScreenHandler menu = open(backpack);
        // Sprites show the current state in the order prideful, magnetic, filter; pressing each by
        // its current name flips both the icon and the held stack's component.
        assertEquals(List.of("prideful_on", "magnetic", "magnet_filter_off"), sprites());

        press("magnetic");
        press("magnet_filter_off");
        press("prideful_on");

        assertEquals(List.of("prideful_off", "magnetic_off", "magnet_filter_on"), sprites());
        assertFalse(backpack.get(ModDataComponents.MAGNETIC_ENABLED));
        assertTrue(backpack.get(ModDataComponents.MAGNETIC_FILTER_ONLY));
        // Hiding the flag sets HIDE_FLAG true, and the menu getters read the same values as the
        // stack.
        assertTrue(backpack.get(ModDataComponents.HIDE_FLAG));
        assertFalse(menu.isMagneticEnabled());
        assertTrue(menu.isFilterEnabled() && menu.isFlagHidden());
    }

    @Test
    void toggleButtonsFlipThePlacedBlockEntity() {
        BlockPos pos = new BlockPos(0, 64, 0);
        world.level.setBlock(pos, ModBlocks.BACKPACK.defaultBlockState(), Block.UPDATE_ALL);
        BackpackBlockEntity placed = (BackpackBlockEntity) world.level.getBlockEntity(pos);
        placed.setHasMagnetic(true);
        placed.setPrideful(true);
        // Using the block with an empty hand opens a menu over the block entity.
        world.level.getBlockState(pos).useWithoutItem(world.level, world.player, new BlockHitResult(new Vec3(0, 64, 0), Direction.UP, pos, false));
        BackpackScreenHandler menu = (BackpackScreenHandler) world.player.containerMenu;

        // A placed block with the magnetic addon starts at magnetic_off, unlike the held stack;
        // the names pressed must match the icons as they stand, or press does nothing.
        press("magnetic_off");
        press("magnet_filter_off");
        press("prideful_on");

        assertTrue(placed.isMagneticEnabled() && placed.isFilterEnabled() && placed.isFlagHidden());
        assertTrue(menu.isMagneticEnabled() && menu.isFilterEnabled() && menu.isFlagHidden());
    }
}
