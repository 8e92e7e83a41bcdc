// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * 36 slots: the hotbar is 0 to 8. add(stack) merges into matching stacks, then uses the first
 * empty slot.
 */
public class Inventory extends SimpleContainer {
    public static final int INVENTORY_SIZE = 36;
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        super(INVENTORY_SIZE);
        this.player = player;
    }

    public boolean add(ItemStack stack) {
        return add(-1, stack);
    }

    /**
     * Returns whether anything of the stack went in; the stack keeps what did not fit.
     */
    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        NonNullList<ItemStack> items = getItems();
        int before = stack.getCount();
        if (slot >= 0) {
            if (!items.get(slot).isEmpty()) return false;
            items.set(slot, stack.copy());
            stack.setCount(0);
            return true;
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack here = items.get(i);
            if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
        }
        return stack.getCount() < before;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }
}
