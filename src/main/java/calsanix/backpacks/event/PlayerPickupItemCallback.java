package calsanix.backpacks.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public interface PlayerPickupItemCallback {

    /**
     * Listeners are called in order; the first result other than {@link InteractionResult#PASS PASS}
     * is returned and the remaining listeners are skipped.
     */
    Event<PlayerPickupItemCallback> EVENT = EventFactory.createArrayBacked(PlayerPickupItemCallback.class,
            (listeners) -> (inventory, slot, stack) -> {
                for (PlayerPickupItemCallback listener : listeners) {
                    InteractionResult result = listener.interact(inventory, slot, stack);

                    if (result != InteractionResult.PASS) {
                        return result;
                    }
                }

                // Reached when no listener is registered or every listener returned PASS.
                return InteractionResult.PASS;
            });

    /**
     * Each listener receives the inventory, the slot and the stack unchanged and in this order.
     */
    InteractionResult interact(Inventory inventory, int slot, ItemStack stack);
}
