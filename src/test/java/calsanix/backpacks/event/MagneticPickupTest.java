/*
 * Checks where stacks added to a player's Inventory go when magnetic backpacks are present: first
 * into the worn one, otherwise into the first enabled one in the inventory. The tests also cover
 * overflow, filter-only mode, an open menu and the client side. Each test builds stacks with
 * magnet, places them by wear or setItem, calls inventory.add and reads the backpack's CONTAINER
 * back through contents. The world and inventory fields belong to each instance, so every test
 * method starts from a fresh TestWorld.
 */
package calsanix.backpacks.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calsanix.backpacks.TestWorld;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.screen.BackpackScreenHandler;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MagneticPickupTest {
    private final TestWorld world = new TestWorld();
    private final Inventory inventory = world.player.getInventory();

    private static ItemStack magnet(ItemStack... contents) {
        return TestWorld.withContents(TestWorld.backpack(ModItems.BACKPACK, ModDataComponents.IS_MAGNETIC), contents);
    }

    /**
     * Lists only non-empty stacks, as count and id, e.g. "5 minecraft:diamond", so an empty slot
     * between two stacks leaves no gap.
     */
    private static List<String> contents(ItemStack backpack) {
        return backpack.get(DataComponents.CONTAINER).nonEmptyItemCopyStream().map(ItemStack::toString).toList();
    }

    private void wear(ItemStack backpack) {
        TestWorld.back(world.player).set(backpack);
    }

    @Test
    void pickedUpItemsGoIntoTheWornMagneticBackpack() {
        ItemStack worn = magnet();
        wear(worn);
        // A second magnetic backpack in inventory slot 0 shows that the worn one wins; it is also
        // why the check below starts at slot 1.
        ItemStack held = magnet();
        inventory.setItem(0, held);
        ItemStack picked = new ItemStack(Items.DIAMOND, 5);

        assertTrue(inventory.add(picked));

        assertEquals(List.of("5 minecraft:diamond"), contents(worn));
        assertTrue(contents(held).isEmpty());
        assertTrue(picked.isEmpty());
        for (int i = 1; i < inventory.getContainerSize(); i++) assertTrue(inventory.getItem(i).isEmpty());
    }

    @Test
    void withNoneWornTheFirstMagneticEnabledBackpackInTheInventoryTakesIt() {
        ItemStack disabled = magnet();
        disabled.set(ModDataComponents.MAGNETIC_ENABLED, false);
        ItemStack first = magnet();
        ItemStack second = magnet();
        // Slot 0 holds a backpack without the magnetic addon and slot 1 one that is switched off;
        // both are passed over, and of the two enabled ones only the earlier, in slot 2, takes the
        // emeralds.
        inventory.setItem(0, new ItemStack(ModItems.BACKPACK));
        inventory.setItem(1, disabled);
        inventory.setItem(2, first);
        inventory.setItem(3, second);

        inventory.add(new ItemStack(Items.EMERALD, 3));

        assertTrue(contents(disabled).isEmpty());
        assertEquals(List.of("3 minecraft:emerald"), contents(first));
        assertTrue(contents(second).isEmpty());
    }

    @Test
    void whatDoesNotFitGoesOnIntoTheInventory() {
        ItemStack[] full = new ItemStack[9];
        // Pearls stack to 16, so 12 + 8 × 16 leaves room for 4: of the 10 picked up, 4 go in and 6
        // land in inventory slot 0.
        for (int i = 0; i < 9; i++) full[i] = new ItemStack(Items.ENDER_PEARL, i == 0 ? 12 : 16);
        wear(magnet(full));
        ItemStack picked = new ItemStack(Items.ENDER_PEARL, 10);

        assertTrue(inventory.add(picked));

        assertEquals(6, inventory.getItem(0).getCount());
        assertTrue(picked.isEmpty());
    }

    @Test
    void filterOnlyTakesWhatIsInsideAndNoBackpackTakesBackpacks() {
        ItemStack filter = magnet(new ItemStack(Items.DIAMOND, 60));
        filter.set(ModDataComponents.MAGNETIC_FILTER_ONLY, true);
        wear(filter);

        inventory.add(new ItemStack(Items.EMERALD, 2));
        // Diamonds are already inside, so 4 top the 60 up to 64 and the other 6 start a new stack;
        // emeralds are not inside, and the copper backpack is not stored either.
        inventory.add(new ItemStack(Items.DIAMOND, 10));
        inventory.add(new ItemStack(ModItems.COPPER_BACKPACK));

        assertEquals(List.of("64 minecraft:diamond", "6 minecraft:diamond"), contents(filter));
        // Slots 0 to 35 are the main inventory; the emeralds went to slot 0 and the copper
        // backpack to slot 1.
        assertEquals(List.of("2 minecraft:emerald", "1 simplified-backpacks:copper_backpack"),
                IntStream.range(0, 36).mapToObj(inventory::getItem).filter(stack -> !stack.isEmpty()).map(ItemStack::toString).toList());
    }

    @Test
    void anOpenMenuOfThatBackpackShowsTheNewContents() {
        ItemStack worn = magnet();
        wear(worn);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, worn);
        worn.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND);
        BackpackScreenHandler menu = (BackpackScreenHandler) world.player.containerMenu;
        inventory.setItem(0, ItemStack.EMPTY);

        inventory.add(new ItemStack(Items.DIAMOND, 4));

        assertEquals(4, menu.getInventory().getItem(0).getCount());
        // The client's menu sees the same 4, so the insertion reaches the player's open menu and
        // not only the stack.
        assertEquals(4, world.clientPlayer.containerMenu.slots.get(0).getItem().getCount());
    }

    @Test
    void onlyTheServerInserts() {
        ItemStack worn = magnet();
        // Here the backpack is on the client player's back; the add goes on to inventory slot 0
        // and the backpack stays empty.
        TestWorld.back(world.clientPlayer).set(worn);
        world.clientPlayer.getInventory().add(new ItemStack(Items.DIAMOND, 4));
        assertTrue(contents(worn).isEmpty());
        assertFalse(world.clientPlayer.getInventory().getItem(0).isEmpty());
    }
}
