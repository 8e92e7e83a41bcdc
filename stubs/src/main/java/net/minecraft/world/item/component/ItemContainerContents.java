// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Copies of a container's stacks, up to the last one that is not empty.
 */
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    /**
     * Writes a plain list with empty stacks in place, where the game writes each non-empty stack
     * with its slot number.
     */
    public static final Codec<ItemContainerContents> CODEC = Codec.of(contents -> ItemStack.CODEC.listOf().encode(contents.items),
            data -> fromItems(ItemStack.CODEC.listOf().decode(data)));

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        int last = stacks.size();
        while (last > 0 && stacks.get(last - 1).isEmpty()) last--;
        List<ItemStack> copies = new ArrayList<>();
        for (int i = 0; i < last; i++) copies.add(stacks.get(i).copy());
        return new ItemContainerContents(copies);
    }

    public void copyInto(NonNullList<ItemStack> list) {
        for (int i = 0; i < list.size(); i++)
            list.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
    }

    public Stream<ItemStack> nonEmptyItemCopyStream() {
        return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemContainerContents contents) || contents.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++)
            if (!ItemStack.matches(items.get(i), contents.items.get(i))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the size; the game hashes the stacks too.
        return items.size();
    }
}
