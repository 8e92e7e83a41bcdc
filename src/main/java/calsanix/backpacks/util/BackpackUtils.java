/*
 * Helpers that find a backpack among a player's trinket slots and move backpack contents between
 * stacks and containers. The three trinket lookups each query the player's trinket attachment for
 * the first stack whose item is a BackpackItem, and differ only in what they return. The other two
 * convert between forms: one reads a stack's container component into a standalone container, the
 * other packs a placed backpack's slots and add-on flags into a new item stack.
 */
package calsanix.backpacks.util;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.item.BackpackItem;

import java.util.ArrayList;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public class BackpackUtils {

    /**
     * Returns the slot access itself, so a caller can read or replace the equipped backpack;
     * returns null when the player has no attachment or no backpack is equipped.
     */
    public static TrinketSlotAccess findBackpackSlotInTrinkets(Player player) {
        TrinketAttachment attachment = TrinketsApi.getAttachment(player);
        if (attachment == null) return null;

        for (TrinketSlotAccess slot : attachment.equipped(s -> true, false)) {
            if (slot.get().getItem() instanceof BackpackItem) return slot;
        }
        return null;
    }

    /**
     * Returns the matching stack, or ItemStack.EMPTY when no backpack is equipped.
     */
    public static ItemStack findBackpackInTrinkets(Player player) {
        TrinketAttachment attachment = TrinketsApi.getAttachment(player);

        return attachment.findFirst(stack -> stack.getItem() instanceof BackpackItem)
                .map(TrinketSlotAccess::get)
                .orElse(ItemStack.EMPTY);
    }

    public static boolean equippedBackpack(Player player) {
        TrinketAttachment attachment = TrinketsApi.getAttachment(player);
        return attachment.findFirst(stack -> stack.getItem() instanceof BackpackItem).isPresent();
    }

    /**
     * The result is detached: edits to the container are not written back to the stack, unlike
     * GenericBackpack.getInventory. Slots the component does not fill stay empty, and a stack
     * without a container component yields size empty slots.
     */
    public static SimpleContainer getInventory(ItemStack stack, int size) {
        NonNullList<ItemStack> list = NonNullList.withSize(size, ItemStack.EMPTY);
        var component = stack.get(DataComponents.CONTAINER);

        if (component != null)
            component.copyInto(list);

        return new SimpleContainer(list.toArray(new ItemStack[0]));
    }

    /**
     * Each slot is copied so the new stack shares no ItemStack instances with the block entity;
     * the add-on accessors are called with a null context.
     */
    public static ItemStack createStackFromBlockEntity(Item item, BackpackBlockEntity be) {
        var stack = new ItemStack(item);

        var copiedItems = new ArrayList<ItemStack>();
        for (int i = 0; i < be.getContainerSize(); i++)
            copiedItems.add(be.getItem(i).copy());

        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(copiedItems));
        stack.set(ModDataComponents.CAN_SORT, be.canSort(null));
        stack.set(ModDataComponents.IS_MAGNETIC, be.magnetic(null));
        stack.set(ModDataComponents.IS_LUMINOUS, be.luminous(null));
        stack.set(ModDataComponents.IS_PRIDEFUL, be.prideful(null));
        stack.set(ModDataComponents.PRIDE_TYPE, be.getPrideType(null));
        stack.set(ModDataComponents.MAGNETIC_ENABLED, be.isMagneticEnabled());
        stack.set(ModDataComponents.MAGNETIC_FILTER_ONLY, be.isFilterEnabled());
        stack.set(ModDataComponents.HIDE_FLAG, be.isFlagHidden());

        return stack;
    }
}
