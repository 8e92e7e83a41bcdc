/*
 * Block entity for a placed backpack. It holds a tier-sized item list and a set of upgrade and
 * display flags, saves them under fixed keys, and syncs them to clients. Capacity is set once from
 * the block's tier in the constructor and is never resized. Every setter marks the entity changed
 * so it gets saved. The flag-visibility, pride and pride-type setters also send a block update
 * from the server, which reaches clients through getUpdatePacket and getUpdateTag. getOpeningData
 * bundles the tier and flags used when the backpack menu is opened.
 */
package calsanix.backpacks.block.entity;

import calsanix.backpacks.block.BackpackBlock;
import calsanix.backpacks.index.ModBlockEntities;
import calsanix.backpacks.index.ModScreenHandlers;
import calsanix.backpacks.screen.BackpackUpgradeTier;
import calsanix.backpacks.util.BackpackPrideType;
import calsanix.backpacks.util.GenericBackpack;
import calsanix.backpacks.util.ImplementedInventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class BackpackBlockEntity extends BlockEntity implements GenericBackpack, ImplementedInventory {
    /**
     * Set once in the constructor from the owning BackpackBlock; any other block falls back to
     * GENERIC.
     */
    private final BackpackUpgradeTier tier;
    private BackpackPrideType prideType = BackpackPrideType.PROGRESS;
    /**
     * Its size equals tier.getSize() at construction, and loading fills this same list instead of
     * replacing it.
     */
    private final NonNullList<ItemStack> inventory;
    private boolean canSort = false;
    /**
     * magnetic records that the upgrade is installed, and magneticEnabled is its separate on/off
     * toggle; each is saved under its own key.
     */
    private boolean magnetic = false;
    private boolean magneticEnabled = false;
    private boolean luminous = false;
    private boolean filterEnabled = false;
    private boolean prideful = false;
    private boolean flagHidden = false;

    public BackpackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BACKPACK, pos, state);

        if (state.getBlock() instanceof BackpackBlock backpackBlock) {
            tier = backpackBlock.getTier();
        }
        else {
            tier = BackpackUpgradeTier.GENERIC;
        }

        inventory = NonNullList.withSize(tier.getSize(), ItemStack.EMPTY);
    }

    @Override
    public BackpackUpgradeTier getTier() {
        return tier;
    }

    @Override
    public BackpackPrideType getPrideType(Object source) {
        return prideType;
    }

    @Override
    public boolean canSort(Object source) {
        return canSort;
    }

    public void setCanSort(boolean canSort) {
        this.canSort = canSort;
        setChanged();
    }

    @Override
    public boolean luminous(Object source) {
        return luminous;
    }

    public void setLuminous(boolean luminous) {
        this.luminous = luminous;
        setChanged();
    }

    @Override
    public boolean magnetic(Object source) {
        return magnetic;
    }

    public void setHasMagnetic(boolean magnetic) {
        this.magnetic = magnetic;
        setChanged();
    }

    public boolean isMagneticEnabled() { return magneticEnabled; }

    public void setMagneticEnabled(boolean enabled) { this.magneticEnabled = enabled; setChanged(); }

    public boolean isFilterEnabled() { return filterEnabled; }

    public void setFilterEnabled(boolean filterEnabled) { this.filterEnabled = filterEnabled; setChanged(); }

    public boolean isFlagHidden() { return flagHidden; }

    public void setFlagHidden(boolean hidden) {
        this.flagHidden = hidden;
        setChanged();
        // sendBlockUpdated drives the client rerender.
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public boolean prideful(Object source) {
        return prideful;
    }

    public void setPrideful(boolean prideful) {
        this.prideful = prideful;
        setChanged();
        // sendBlockUpdated drives the client rerender.
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    public void setPrideType(BackpackPrideType prideType) {
        this.prideType = prideType;
        setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return inventory;
    }

    public ModScreenHandlers.BackpackData getOpeningData() {
        // Captures the tier and flags at call time; the argument order must match the BackpackData
        // constructor.
        return new ModScreenHandlers.BackpackData(tier, canSort, magnetic, prideful, isMagneticEnabled(), filterEnabled, flagHidden);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client update tag reuses the custom save, so clients receive every saved flag, the
        // pride type and the items, without the position and id metadata.
        return saveCustomOnly(registries);
    }

    @Override
    protected void loadAdditional(ValueInput view) {
        super.loadAdditional(view);
        // Each boolean falls back to false when its key is absent, so a tag without a key loads
        // with that flag off.
        this.canSort = view.getBooleanOr("CanSort", false);
        this.magnetic = view.getBooleanOr("IsMagnetic", false);
        this.magneticEnabled = view.getBooleanOr("MagneticEnabled", false);
        this.luminous = view.getBooleanOr("IsLuminous", false);
        this.filterEnabled = view.getBooleanOr("FilterEnabled", false);
        this.prideful = view.getBooleanOr("IsPrideful", false);
        this.flagHidden = view.getBooleanOr("FlagHidden", false);
        // A missing PrideType defaults to PROGRESS, but a present value must match an enum
        // constant name exactly, because valueOf otherwise throws IllegalArgumentException.
        this.prideType = BackpackPrideType.valueOf(view.getStringOr("PrideType", "PROGRESS"));
        // Items are loaded into the existing tier-sized list by their saved slot index.
        ContainerHelper.loadAllItems(view, inventory);
    }

    @Override
    protected void saveAdditional(ValueOutput view) {
        super.saveAdditional(view);
        view.putBoolean("CanSort", canSort);
        view.putBoolean("IsMagnetic", magnetic);
        view.putBoolean("MagneticEnabled", magneticEnabled);
        view.putBoolean("IsLuminous", luminous);
        view.putBoolean("FilterEnabled", filterEnabled);
        view.putBoolean("IsPrideful", prideful);
        view.putBoolean("FlagHidden", flagHidden);
        view.putString("PrideType", prideType.name());
        // The keys written here must match the names read in loadAdditional; renaming one on only
        // one side loses that value on reload.
        ContainerHelper.saveAllItems(view, inventory);
    }
}
