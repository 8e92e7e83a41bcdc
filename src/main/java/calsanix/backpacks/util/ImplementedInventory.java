/*
 * Default Container methods that read and write the getItems list in place and call setChanged
 * after each write that changed something.
 */
package calsanix.backpacks.util;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A Container over the list that getItems returns; the list's size is the container's size.
 */
public interface ImplementedInventory extends Container {
    NonNullList<ItemStack> getItems();

    @Override
    default int getContainerSize() {
        return getItems().size();
    }

    @Override
    default boolean isEmpty() {
        // allMatch is true on an empty list, so a zero-size container counts as empty.
        return getItems().stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    default ItemStack getItem(int slot) {
        return getItems().get(slot);
    }

    @Override
    default ItemStack removeItem(int slot, int count) {
        // split takes up to count off the stored stack and leaves the rest in the slot; when
        // nothing is taken, setChanged is not called.
        ItemStack result = getItems().get(slot).split(count);
        if (!result.isEmpty()) setChanged();
        return result;
    }

    @Override
    default void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        setChanged();
    }

    @Override
    default boolean stillValid(Player player) {
        return true;
    }
}
