// Plain stand-in of the host (Trinkets API): only what the mod calls.
package eu.pb4.trinkets.api;

import net.minecraft.world.item.ItemStack;

public class TrinketSlotAccess {
    private final SlotType slotType;
    private ItemStack stack = ItemStack.EMPTY;

    public TrinketSlotAccess(SlotType slotType) {
        this.slotType = slotType;
    }

    public SlotType slotType() {
        return slotType;
    }

    public ItemStack get() {
        return stack;
    }

    public void set(ItemStack stack) {
        this.stack = stack;
    }
}
