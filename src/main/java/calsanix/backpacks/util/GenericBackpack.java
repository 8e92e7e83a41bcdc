/*
 * Common view of a backpack wherever it is held: its upgrade tier, pride type and add-on flags,
 * with each flag getter taking an untyped context value. The default getInventory builds a
 * container sized by the tier, loads it from the stack's container component and keeps that
 * component updated as the container changes.
 */
package calsanix.backpacks.util;

import calsanix.backpacks.screen.BackpackUpgradeTier;

import java.util.ArrayList;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public interface GenericBackpack {

    BackpackUpgradeTier getTier();

    BackpackPrideType getPrideType(Object ctx);

    boolean canSort(Object ctx);

    boolean magnetic(Object ctx);

    boolean luminous(Object ctx);

    boolean prideful(Object ctx);

    default SimpleContainer getInventory(ItemStack stack) {
        // Each setChanged call snapshots copies of all slots and writes them into the stack's
        // container component, so the stack stays in step with the container.
        SimpleContainer inventory = new SimpleContainer(getTier().getSize()) {
            @Override
            public void setChanged() {
                super.setChanged();
                var stacks = new ArrayList<ItemStack>();
                for (int i = 0; i < getContainerSize(); i++)
                    stacks.add(getItem(i).copy());

                stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(stacks));
            }
        };

        var component = stack.get(DataComponents.CONTAINER);
        // Filling getItems() directly does not call setChanged, so loading the contents does not
        // write the component back.
        if (component != null)
            component.copyInto(inventory.getItems());

        return inventory;
    }
}
