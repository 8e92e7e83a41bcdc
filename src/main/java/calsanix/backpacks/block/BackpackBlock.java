/*
 * Placed form of a backpack of one tier. The block state keeps a horizontal facing and a luminous
 * flag that sets the light level, while contents and addon flags sit in a BackpackBlockEntity made
 * for each placed block. On the server, using it with an empty hand opens a BackpackScreenHandler
 * fed from that block entity and sends the block entity's opening data to the client. A player
 * breaking it drops a stack of the block's item rebuilt from the same block entity.
 */
package calsanix.backpacks.block;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.index.ModScreenHandlers;
import calsanix.backpacks.index.ModSounds;
import calsanix.backpacks.screen.BackpackScreenHandler;
import calsanix.backpacks.screen.BackpackUpgradeTier;
import calsanix.backpacks.util.BackpackUtils;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A placed backpack. Its contents and flags live in the BackpackBlockEntity; breaking it gives back
 * the item of its tier with all of them.
 */
public class BackpackBlock extends Block implements EntityBlock {
    /**
     * Reuses the vanilla horizontal-facing property, so only the four side directions are allowed.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Read by the light function in the constructor; it must also be added in
     * createBlockStateDefinition, or getValue on it would throw.
     */
    public static final BooleanProperty LUMINOUS = BooleanProperty.create("luminous");

    /**
     * Handed to every menu this block opens.
     */
    private final BackpackUpgradeTier tier;
    /**
     * The item whose name titles the menu and which breaking the block gives back.
     */
    private final Item item;

    public BackpackBlock(Properties settings, BackpackUpgradeTier tier, Item item) {
        // A luminous backpack gives a lantern's light.
        super(settings.lightLevel(state -> state.getValue(LUMINOUS) ? 15 : 0));
        this.tier = tier;
        this.item = item;
        // North and unlit until placement sets otherwise.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(LUMINOUS, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, LUMINOUS);
    }

    public BackpackUpgradeTier getTier() {
        return tier;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BackpackBlockEntity(pos, state);
    }

    /**
     * Opens the menu over the block entity itself. The backpack stack is EMPTY, so the toggles act
     * on the block entity.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu; the client, and any position without a backpack block
        // entity, fall straight through to SUCCESS.
        if (!world.isClientSide() && world.getBlockEntity(pos) instanceof BackpackBlockEntity backpackBE) {
            world.playSound(null, pos, ModSounds.BACKPACK_OPEN, SoundSource.BLOCKS, .5f, 1f);
            player.awardStat(SimplifiedBackpacks.BACKPACKS_USED, 1);
            // The extended provider sends getScreenOpeningData to the client with the open, so the
            // client menu can be built from it.
            player.openMenu(new ExtendedMenuProvider<ModScreenHandlers.BackpackData>() {
                @Override
                public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
                    // Each flag is read from the block entity at the moment the menu is created.
                    return new BackpackScreenHandler(syncId, playerInventory, backpackBE, ItemStack.EMPTY, tier,
                            backpackBE.canSort(null), backpackBE.magnetic(null), backpackBE.prideful(null),
                            backpackBE.isMagneticEnabled(), backpackBE.isFilterEnabled(), backpackBE.isFlagHidden());
                }

                @Override
                public ModScreenHandlers.BackpackData getScreenOpeningData(ServerPlayer player) {
                    return backpackBE.getOpeningData();
                }

                @Override
                public Component getDisplayName() {
                    // A fresh stack of the block's item, so the title is the item's default name.
                    return new ItemStack(item).getHoverName();
                }
            });
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState playerWillDestroy(Level world, BlockPos pos, BlockState state, Player player) {
        if (!world.isClientSide() && world.getBlockEntity(pos) instanceof BackpackBlockEntity backpackBE) {
            // The drop is made before the super call, while the block entity is still there to
            // copy from.
            popResource(world, pos, BackpackUtils.createStackFromBlockEntity(item, backpackBE));
        }
        return super.playerWillDestroy(world, pos, state, player);
    }
}
