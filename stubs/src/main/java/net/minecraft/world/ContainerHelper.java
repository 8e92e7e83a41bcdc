// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        // Saved by list position; Minecraft saves only non-empty stacks, each tagged with its
        // slot.
        output.store("Items", ItemStack.CODEC.listOf(), items);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        List<ItemStack> saved = input.read("Items", ItemStack.CODEC.listOf()).orElse(List.of());
        for (int i = 0; i < items.size(); i++) items.set(i, i < saved.size() ? saved.get(i) : ItemStack.EMPTY);
    }
}
