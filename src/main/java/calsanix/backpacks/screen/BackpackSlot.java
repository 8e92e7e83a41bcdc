package calsanix.backpacks.screen;

import calsanix.backpacks.index.ModTags;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot of the backpack's own rows. Items tagged storage_disallowed, the backpacks among them,
 * cannot be put in.
 */
public class BackpackSlot extends Slot {
    public BackpackSlot(Container inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.is(ModTags.STORAGE_DISALLOWED);
    }
}
