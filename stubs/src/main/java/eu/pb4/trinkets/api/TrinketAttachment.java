// Plain stand-in of the host (Trinkets API): only what the mod calls.
package eu.pb4.trinkets.api;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

/**
 * An entity's trinket slots: a player has one, chest/back.
 */
public class TrinketAttachment {
    private final List<TrinketSlotAccess> slots = List.of(new TrinketSlotAccess(new SlotType("chest", "back")));

    /**
     * The slots whose stack passes the filter; with onlyNonEmpty false, empty slots are tested too.
     */
    public List<TrinketSlotAccess> equipped(Predicate<ItemStack> filter, boolean onlyNonEmpty) {
        return slots.stream().filter(slot -> !(onlyNonEmpty && slot.get().isEmpty()) && filter.test(slot.get())).toList();
    }

    public Optional<TrinketSlotAccess> findFirst(Predicate<ItemStack> filter) {
        return equipped(filter, true).stream().findFirst();
    }

    public void forEach(BiConsumer<TrinketSlotAccess, ItemStack> action) {
        for (TrinketSlotAccess slot : equipped(stack -> true, true)) action.accept(slot, slot.get());
    }
}
