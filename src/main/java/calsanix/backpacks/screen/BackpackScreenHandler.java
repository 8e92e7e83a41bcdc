/*
 * Menu for one backpack on both sides: lays out rows*9 backpack slots above the player's 27 main
 * slots and 9 hotbar slots, and holds the feature flags and toggle states the screen reads. Client
 * constructors build an empty SimpleContainer of the tier's size from BackpackData, with contents
 * arriving through normal slot sync; server constructors take the real container and backpack
 * stack, defaulting the toggles to false when omitted. sortInventory and matchInventory act
 * directly on the containers and do nothing unless sorting is enabled. quickMoveStack shuttles
 * stacks between the two slot groups, and removed plays a close sound and releases the container.
 */
package calsanix.backpacks.screen;

import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModScreenHandlers;
import calsanix.backpacks.index.ModSounds;
import calsanix.backpacks.index.ModTags;
import calsanix.backpacks.util.BackpackUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.NotNull;

public class BackpackScreenHandler extends AbstractContainerMenu {
    /**
     * The backpack's storage; on the client it is an empty SimpleContainer filled only by sync.
     */
    private final Container inventory;
    /**
     * Kept so matchInventory can read the player's main slots directly rather than through the
     * menu's slots.
     */
    private final Inventory playerInventory;

    private final BackpackUpgradeTier tier;

    /**
     * Taken from tier.rows; sets the slot count and every layout offset, and rows*9 is the menu
     * index where player slots begin.
     */
    private final int rows;
    /**
     * Feature flags, fixed for the menu's lifetime; the screen adds the matching buttons only when
     * these are true.
     */
    private final boolean canSort;
    private final boolean magnetic;
    private final boolean prideful;

    /**
     * ItemStack.EMPTY when built by the client constructors.
     */
    private final ItemStack backpackStack;

    /**
     * Mutable toggle states, changed by the screen's buttons through the setters below.
     */
    private boolean magneticEnabled;
    private boolean filterEnabled;
    private boolean flagHidden;

    public BackpackScreenHandler(int syncId, Inventory playerInv, ModScreenHandlers.BackpackData data) { // Client
        // Client constructor: the container is sized from the tier and starts empty, and no
        // backpack stack is available.
        this(ModScreenHandlers.BACKPACK, syncId, playerInv, new SimpleContainer(data.tier().getSize()), ItemStack.EMPTY, data.tier(), data.canSort(),
            data.magnetic(), data.prideful(), data.magneticEnabled(), data.filterEnabled(), data.flagHidden());
    }

    public BackpackScreenHandler(MenuType<?> type, int syncId, Inventory playerInv, ModScreenHandlers.BackpackData data) { // Client
        this(type, syncId, playerInv, new SimpleContainer(data.tier().getSize()), ItemStack.EMPTY, data.tier(), data.canSort(),
            data.magnetic(), data.prideful(), data.magneticEnabled(), data.filterEnabled(), data.flagHidden());
    }

    public BackpackScreenHandler(int syncId, Inventory playerInv, Container inventory, ItemStack backpackStack, BackpackUpgradeTier tier, boolean canSort, boolean magnetic, boolean prideful) { // Server
        // Server shorthand with all three toggles off.
        this(ModScreenHandlers.BACKPACK, syncId, playerInv, inventory, backpackStack, tier, canSort, magnetic, prideful, false, false, false);
    }

    public BackpackScreenHandler(int syncId, Inventory playerInv, Container inventory, ItemStack backpackStack, BackpackUpgradeTier tier, boolean canSort, boolean magnetic, boolean prideful, boolean magneticEnabled, boolean filterEnabled, boolean flagHidden) { // Server
        this(ModScreenHandlers.BACKPACK, syncId, playerInv, inventory, backpackStack, tier, canSort, magnetic, prideful, magneticEnabled, filterEnabled, flagHidden);
    }

    public BackpackScreenHandler(MenuType<?> type, int syncId, Inventory playerInv, Container inventory, ItemStack backpackStack, BackpackUpgradeTier tier, boolean canSort, boolean magnetic, boolean prideful) {
        this(type, syncId, playerInv, inventory, backpackStack, tier, canSort, magnetic, prideful, false, false, false);
    }

    public BackpackScreenHandler(MenuType<?> type, int syncId, Inventory playerInv, Container inventory, ItemStack backpackStack, BackpackUpgradeTier tier, boolean canSort, boolean magnetic, boolean prideful, boolean magneticEnabled, boolean filterEnabled, boolean flagHidden) {
        super(type, syncId);
        this.playerInventory = playerInv;
        this.inventory = inventory;
        this.backpackStack = backpackStack;

        this.tier = tier;
        this.rows = tier.rows;

        this.canSort = canSort;
        this.magnetic = magnetic;
        this.prideful = prideful;

        this.magneticEnabled = magneticEnabled;
        this.filterEnabled = filterEnabled;
        this.flagHidden = flagHidden;

        // Called before slots are added; paired with stopOpen at the end of removed.
        inventory.startOpen(playerInv.player);

        // Usable backpack slots
        for (int y = 0; y < this.rows; y++) {
            for (int x = 0; x < 9; x++) {
                // Backpack index x + 9y fills row by row in 18 px steps from (8, 18), so menu
                // indices 0 to rows*9-1 are the backpack, which quickMoveStack relies on.
                this.addSlot(new BackpackSlot(inventory, x + y * 9, 8 + x * 18, 18 + y * 18));
            }
        }

        // Player inventory starts below the backpack rows
        int playerY = 19 + this.rows * 18 + 13;

        // Main player inventory (3 rows)
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                // Player indices 9 to 35 are the main inventory; their menu indices follow
                // directly after the backpack's.
                this.addSlot(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, playerY + y * 18));
            }
        }

        // Hotbar: playerY + 58px
        for (int x = 0; x < 9; ++x) {
            // Hotbar uses player indices 0 to 8 and is added last, so it occupies the final nine
            // menu slots.
            this.addSlot(new Slot(playerInv, x, 8 + x * 18, playerY + 58));
        }
    }

    public final boolean hasMagnetic() {
        return magnetic;
    }

    public boolean isMagneticEnabled() {
        return magneticEnabled;
    }

    public void setMagneticEnabled(boolean enabled) {
        this.magneticEnabled = enabled;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void setFilterEnabled(boolean enabled) {
        this.filterEnabled = enabled;
    }

    public boolean isFlagHidden() {
        return flagHidden;
    }

    public void setFlagHidden(boolean hidden) {
        this.flagHidden = hidden;
    }

    public final boolean hasSort() {
        return canSort;
    }

    public boolean isPrideful() {
        return prideful;
    }

    public int getRows() {
        return rows;
    }

    public Container getInventory() {
        return this.inventory;
    }

    public ItemStack getBackpackStack() {
        return this.backpackStack;
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // The container decides when the menu must close.
        return this.inventory.stillValid(player);
    }

    /**
     * Compacts and alphabetises the backpack: copies each non-empty stack out and empties its
     * slot, merges stacks of the same item and components up to their max size, sorts by display
     * name, and writes the result back from slot 0. Merging never increases the stack count, so
     * everything fits, and slots past the last merged stack stay empty from the clearing pass.
     */
    public void sortInventory() {
        if (!this.canSort) return;

        List<ItemStack> rawStacks = new ArrayList<>();
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (!stack.isEmpty()) {
                rawStacks.add(stack.copy());
                this.inventory.setItem(i, ItemStack.EMPTY);
            }
        }

        // Merge logic
        List<ItemStack> mergedStacks = new ArrayList<>();
        for (ItemStack toAdd : rawStacks) {
            for (ItemStack existing : mergedStacks) {
                if (ItemStack.isSameItemSameComponents(toAdd, existing)) {
                    // Fills the earlier stack to its max and carries the rest on; e.g. 40 and 40
                    // of a 64-max item: min(40, 24) = 24 moves, giving 64 and 16, and the 16
                    // becomes its own stack. A full existing stack yields 0 and nothing changes.
                    int transferCount = Math.min(toAdd.getCount(), existing.getMaxStackSize() - existing.getCount());
                    existing.grow(transferCount);
                    toAdd.shrink(transferCount);
                }
                if (toAdd.isEmpty()) break;
            }
            if (!toAdd.isEmpty()) mergedStacks.add(toAdd);
        }

        // List.sort is stable, so stacks with equal names (such as that 64 and 16) keep their
        // merge order.
        mergedStacks.sort(Comparator.comparing(stack -> stack.getHoverName().getString()));

        for (int i = 0; i < mergedStacks.size(); i++) {
            this.inventory.setItem(i, mergedStacks.get(i));
        }

        this.inventory.setChanged();
    }

    /**
     * Moves player items into the backpack only when the same item with the same components is
     * already there: it first tops up every matching backpack stack, then puts any remainder into
     * the first empty backpack slot. Items with no match stay with the player.
     */
    public void matchInventory() {
        if (!this.canSort) return;

        // Scan range is the number of backpack slots the menu shows.
        int containerSize = this.rows * 9;

        // Walks the player's 36 main slots, not armour or offhand, changing those stacks in place;
        // the setChanged calls at the end mark both sides.
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            ItemStack playerStack = this.playerInventory.getItem(i);

            if (playerStack.isEmpty()) continue;

            boolean hasMatchInBackpack = false;
            for (int j = 0; j < containerSize; j++) {
                ItemStack backStack = this.inventory.getItem(j);
                if (!backStack.isEmpty() && ItemStack.isSameItemSameComponents(playerStack, backStack)) {
                    // Set even when the matching stack is already full, so the remainder can still
                    // go to an empty slot.
                    hasMatchInBackpack = true;
                    // E.g. 40 in hand and a backpack stack of 60 (max 64): 4 move, leaving 36 for
                    // later matches.
                    int maxTransfer = Math.min(playerStack.getCount(), backStack.getMaxStackSize() - backStack.getCount());
                    if (maxTransfer > 0) {
                        backStack.grow(maxTransfer);
                        playerStack.shrink(maxTransfer);
                    }
                }
                if (playerStack.isEmpty()) break;
            }

            // Continuing the example, the 36 left over go whole into the first empty slot; if none
            // is empty the player keeps them.
            if (!playerStack.isEmpty() && hasMatchInBackpack) {
                for (int j = 0; j < containerSize; j++) {
                    if (this.inventory.getItem(j).isEmpty()) {
                        this.inventory.setItem(j, playerStack.copy());
                        playerStack.setCount(0);
                        break;
                    }
                }
            }
        }

        this.inventory.setChanged();
        this.playerInventory.setChanged();
    }

    /**
     * Shift-click handling: a backpack slot sends its stack to the player slots, searched from the
     * last slot so the hotbar is tried first; a player slot sends it into the backpack starting at
     * slot 0. Returns a copy of the original stack when something moved, and EMPTY when nothing
     * could.
     */
    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);

        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();

            // Stacks tagged STORAGE_DISALLOWED can't be shift-clicked in either direction; this
            // returns before anything moves.
            if (stack.is(ModTags.STORAGE_DISALLOWED)) return ItemStack.EMPTY;

            // Calculate size based on rows
            int containerSize = this.rows * 9;

            if (slotIndex < containerSize) {
                if (!this.moveItemStackTo(stack, containerSize, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                if (!this.moveItemStackTo(stack, 0, containerSize, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // moveItemStackTo shrinks stack in place; an emptied slot is cleared, otherwise the
            // partial change is marked.
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return result;
    }

    @Override
    public void removed(@NotNull Player user) {
        super.removed(user);
        // Runs on both sides when the menu closes, playing the close sound at the player's
        // position.
        user.level().playSound(null, user.getX(), user.getY(), user.getZ(), ModSounds.BACKPACK_CLOSE, SoundSource.PLAYERS, 0.5F, 1.0F);
        // Only the client clears BACKPACK_OPEN, on the backpack that
        // BackpackUtils.findBackpackInTrinkets finds.
        if (user.level().isClientSide()) {
            ItemStack stack = BackpackUtils.findBackpackInTrinkets(user);
            if (!stack.isEmpty()) {
                stack.set(ModDataComponents.BACKPACK_OPEN, false);
            }
        }
        this.inventory.stopOpen(user);
    }
}
