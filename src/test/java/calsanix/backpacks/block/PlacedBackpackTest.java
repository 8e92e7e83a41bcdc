/*
 * Tests the placed backpack in a fresh TestWorld. Shift-using the item on the ground places it
 * facing the player's yaw and lit when luminous, moving the stack's contents and flags into the
 * block entity. Placing fails on a spot that cannot be replaced. Using the block opens a four-row
 * menu on both sides, and breaking it drops a stack equal to the one placed. The saved tag and the
 * client update tag both rebuild the same state.
 */
package calsanix.backpacks.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.TestWorld;
import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.index.ModBlocks;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.screen.BackpackScreenHandler;
import calsanix.backpacks.util.BackpackPrideType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PlacedBackpackTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own world and players.
     */
    private final TestWorld world = new TestWorld();
    private final BlockPos ground = new BlockPos(0, 63, 0);
    private final BlockPos above = ground.relative(Direction.UP);

    /**
     * Holds shift and clicks the centre of the ground block's top face, so the new block is
     * expected in the spot above.
     */
    private InteractionResult place(ItemStack stack) {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        world.player.setShiftKeyDown(true);
        return stack.getItem().useOn(new UseOnContext(world.player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, ground, false)));
    }

    /**
     * An emerald backpack with all five boolean addons and pride type GAY. Its first slot is empty
     * and slot 1 holds seven diamonds, so the checks look at index 1.
     */
    private static ItemStack decorated() {
        ItemStack stack = TestWorld.backpack(ModItems.EMERALD_BACKPACK, ModDataComponents.CAN_SORT, ModDataComponents.IS_MAGNETIC, ModDataComponents.IS_LUMINOUS, ModDataComponents.IS_PRIDEFUL, ModDataComponents.HIDE_FLAG);
        stack.set(ModDataComponents.PRIDE_TYPE, BackpackPrideType.GAY);
        return TestWorld.withContents(stack, ItemStack.EMPTY, new ItemStack(Items.DIAMOND, 7));
    }

    @Test
    void shiftUseOnABlockPlacesTheBackpackWithWhatTheStackHeld() {
        ItemStack stack = decorated();
        // A yaw of 90 is expected to give an EAST facing.
        world.player.setYRot(90);

        assertEquals(InteractionResult.SUCCESS, place(stack));

        var state = world.level.getBlockState(above);
        assertSame(ModBlocks.EMERALD_BACKPACK, state.getBlock());
        assertEquals(Direction.EAST, state.getValue(BackpackBlock.FACING));
        assertTrue(state.getValue(BackpackBlock.LUMINOUS));
        // The luminous addon, carried into the block state, is what gives light 15.
        assertEquals(15, state.getLightEmission());
        BackpackBlockEntity placed = (BackpackBlockEntity) world.level.getBlockEntity(above);
        assertEquals(7, placed.getItem(1).getCount());
        assertTrue(placed.canSort(null) && placed.magnetic(null) && placed.isMagneticEnabled() && placed.prideful(null) && placed.isFlagHidden());
        assertEquals(BackpackPrideType.GAY, placed.getPrideType(null));
        // Placing in survival uses up the single-item stack.
        assertTrue(stack.isEmpty());

        ItemStack creative = new ItemStack(ModItems.BACKPACK);
        // In creative the stack stays at count 1, and a backpack without the luminous addon gives
        // no light.
        world.player.getAbilities().instabuild = true;
        world.level.removeBlock(above, false);
        place(creative);
        assertEquals(1, creative.getCount());
        assertEquals(0, world.level.getBlockState(above).getLightEmission());
    }

    @Test
    void placingFailsWhereTheSpotCannotBeReplaced() {
        // Stone above cannot be replaced, so placing returns FAIL and leaves both the block and
        // the stack as they were.
        world.level.setBlock(above, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack stack = new ItemStack(ModItems.BACKPACK);
        assertEquals(InteractionResult.FAIL, place(stack));
        assertSame(Blocks.STONE, world.level.getBlockState(above).getBlock());
        assertEquals(1, stack.getCount());
    }

    @Test
    void usingThePlacedBackpackOpensItsMenuAndBreakingItGivesTheSameStackBack() {
        ItemStack original = decorated();
        // A copy is placed so that the untouched original can be compared with the drop.
        place(original.copy());
        BackpackBlockEntity placed = (BackpackBlockEntity) world.level.getBlockEntity(above);

        world.level.getBlockState(above).useWithoutItem(world.level, world.player, new BlockHitResult(new Vec3(0.5, 64.5, 0.5), Direction.UP, above, false));
        BackpackScreenHandler menu = (BackpackScreenHandler) world.player.containerMenu;
        assertSame(placed, menu.getInventory());
        // A block-backed menu has no backpack stack; its inventory is the block entity itself.
        assertTrue(menu.getBackpackStack().isEmpty());
        assertEquals(4, menu.getRows());
        assertTrue(menu.hasSort() && menu.isPrideful() && menu.isFlagHidden());
        assertEquals(1, world.player.getStat(SimplifiedBackpacks.BACKPACKS_USED));
        // The client menu, built from the opening data and the synced slots, also has four rows
        // and the seven diamonds in slot 1.
        assertEquals(4, ((BackpackScreenHandler) world.clientPlayer.containerMenu).getRows());
        assertEquals(7, world.clientPlayer.containerMenu.slots.get(1).getItem().getCount());

        world.level.destroyBlock(above, true, world.player);

        assertNull(world.level.getBlockEntity(above));
        // The drop is taken to be the first entity in the level.
        ItemStack dropped = ((ItemEntity) world.level.entities.get(0)).getItem();
        // matches compares item, count and components, so the contents and every flag must survive
        // placing and breaking.
        assertTrue(ItemStack.matches(original, dropped));
    }

    @Test
    void savedAndUpdateTagsCarryTheWholeState() {
        place(decorated());
        BackpackBlockEntity placed = (BackpackBlockEntity) world.level.getBlockEntity(above);

        CompoundTag saved = placed.saveCustomOnly(world.level.registryAccess());
        BackpackBlockEntity loaded = new BackpackBlockEntity(above, placed.getBlockState());
        // A save, load and save cycle must give the same tag, showing that no field is lost on the
        // way.
        loaded.loadWithComponents(new ValueInput(saved));
        assertEquals(saved, loaded.saveCustomOnly(world.level.registryAccess()));
        assertEquals(7, loaded.getItem(1).getCount());

        BackpackBlockEntity client = new BackpackBlockEntity(above, placed.getBlockState());
        // The update packet's tag, which the client loads, must carry as much as the full save.
        client.loadWithComponents(new ValueInput(((ClientboundBlockEntityDataPacket) placed.getUpdatePacket()).getTag()));
        assertEquals(saved, client.saveCustomOnly(world.level.registryAccess()));
    }
}
