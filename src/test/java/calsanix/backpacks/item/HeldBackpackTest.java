/*
 * Tests a backpack item used from the hand: use opens its menu on the server only, crouch-use
 * wears or swaps it on the back slot, right-clicking it in a slot stores a carried stack or cycles
 * the pride type, and the tooltips list addons and contents. Tests call Item methods directly
 * against a TestWorld with a server player and a client player. Slot clicks read and write the
 * carried stack in the cursor field through cursorAccess.
 */
package calsanix.backpacks.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import eu.pb4.trinkets.api.TrinketSlotAccess;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.TestWorld;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.screen.BackpackScreen;
import calsanix.backpacks.screen.BackpackScreenHandler;
import calsanix.backpacks.util.BackpackAddonType;
import calsanix.backpacks.util.BackpackPrideType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HeldBackpackTest {
    private final TestWorld world = new TestWorld();

    @AfterEach
    void releaseKeys() {
        // InputConstants keeps held keys in a static set, so a Left Shift left down by the addon
        // tooltip test would leak into later tests.
        InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, false);
    }

    private static List<ItemStack> contents(ItemStack backpack) {
        // Non-empty copies only, so index 1 is the second stored stack, whatever slot it sits in.
        return backpack.get(DataComponents.CONTAINER).nonEmptyItemCopyStream().toList();
    }

    private TrinketSlotAccess back() {
        return TestWorld.back(world.player);
    }

    @Test
    void useOpensTheMenuOverTheStackOnBothSides() {
        ItemStack stack = TestWorld.withContents(new ItemStack(ModItems.IRON_BACKPACK), new ItemStack(Items.DIAMOND, 5));
        world.player.setItemInHand(InteractionHand.MAIN_HAND, stack);

        assertEquals(InteractionResult.SUCCESS, stack.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND));

        BackpackScreenHandler menu = (BackpackScreenHandler) world.player.containerMenu;
        // An iron backpack gives 3 rows, so its 27 slots come before the player's 36.
        assertEquals(3, menu.getRows());
        assertEquals(27 + 36, menu.slots.size());
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND, 5), menu.getInventory().getItem(0)));
        assertEquals(1, world.player.getStat(SimplifiedBackpacks.BACKPACKS_USED));
        assertTrue(stack.get(ModDataComponents.BACKPACK_OPEN));

        BackpackScreenHandler clientMenu = (BackpackScreenHandler) world.clientPlayer.containerMenu;
        assertEquals(3, clientMenu.getRows());
        // The client menu holds no backpack stack, yet its contents still match the server's.
        assertSame(ItemStack.EMPTY, clientMenu.getBackpackStack());
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND, 5), clientMenu.getInventory().getItem(0)));
        BackpackScreen screen = (BackpackScreen) Minecraft.getInstance().screen;
        assertSame(clientMenu, screen.getMenu());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractBackground(graphics, 0, 0, 0);
        // Five blits for 3 rows: a 17-high top from v 0, one 18-high strip per row all cut from v
        // 17, and the 97-high player-inventory part from v 126.
        assertEquals(List.of(0, 17, 17, 17, 126), graphics.blits.stream().map(GuiGraphicsExtractor.Blit::v).toList());
        assertEquals(List.of(17, 18, 18, 18, 97), graphics.blits.stream().map(GuiGraphicsExtractor.Blit::height).toList());

        // Setting a menu slot writes straight into the stack's CONTAINER, so the emeralds show up
        // as its second stored stack.
        menu.slots.get(1).set(new ItemStack(Items.EMERALD, 3));
        assertEquals(2, contents(stack).size());
        assertTrue(ItemStack.matches(new ItemStack(Items.EMERALD, 3), contents(stack).get(1)));
    }

    @Test
    void useOnTheClientOpensNothing() {
        ItemStack stack = new ItemStack(ModItems.BACKPACK);
        world.clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.getItem().use(world.clientLevel, world.clientPlayer, InteractionHand.MAIN_HAND);
        assertNull(world.clientPlayer.containerMenu);
        // The default covers a stack that never received the component.
        assertFalse(stack.getOrDefault(ModDataComponents.BACKPACK_OPEN, false));
    }

    @Test
    void crouchUseEquipsOrSwapsButOpensWhenTheBackHoldsSomethingElse() {
        ItemStack first = new ItemStack(ModItems.BACKPACK);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, first);
        world.player.setShiftKeyDown(true);

        // With the back empty, crouch-use moves the stack to the back slot and returns CONSUME,
        // leaving the hand empty.
        assertEquals(InteractionResult.CONSUME, first.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND));
        assertTrue(world.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        assertSame(ModItems.BACKPACK, back().get().getItem());

        ItemStack second = new ItemStack(ModItems.COPPER_BACKPACK);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, second);
        // With a backpack already worn, the two swap: the copper one goes on the back, the plain
        // one into the hand, and no menu opens.
        assertEquals(InteractionResult.CONSUME, second.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND));
        assertSame(ModItems.BACKPACK, world.player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        assertSame(ModItems.COPPER_BACKPACK, back().get().getItem());
        assertNull(world.player.containerMenu);

        back().set(new ItemStack(Items.ELYTRA));
        // first.getItem() only supplies the BACKPACK item; use acts on the main hand, which holds
        // a BACKPACK after the swap. An Elytra on the back is not swapped out, so the menu opens
        // instead and SUCCESS is returned.
        assertEquals(InteractionResult.SUCCESS, first.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND));
        assertSame(Items.ELYTRA, back().get().getItem());
        assertTrue(world.player.containerMenu instanceof BackpackScreenHandler);
    }

    private ItemStack cursor = ItemStack.EMPTY;
    private final SlotAccess cursorAccess = SlotAccess.of(() -> cursor, stack -> cursor = stack);

    private boolean rightClick(ItemStack backpack) {
        // Inventory slot 9 is the first main-inventory slot; the backpack goes there so the Slot
        // passed below really holds it, and SECONDARY is a right click. Returns whether the item
        // handled the click.
        world.player.getInventory().setItem(9, backpack);
        return backpack.getItem().overrideOtherStackedOnMe(backpack, cursor, new Slot(world.player.getInventory(), 9, 0, 0), ClickAction.SECONDARY, world.player, cursorAccess);
    }

    @Test
    void rightClickWithACursorStackStoresItAndKeepsWhatDoesNotFit() {
        ItemStack backpack = TestWorld.withContents(new ItemStack(ModItems.BACKPACK), new ItemStack(Items.DIAMOND, 60));
        cursor = new ItemStack(Items.DIAMOND, 10);
        // 60 + 10 diamonds: 4 fill the first stack to 64 and 6 make a second, emptying the cursor.
        assertTrue(rightClick(backpack));
        assertTrue(cursor.isEmpty());
        assertEquals(List.of(64, 6), contents(backpack).stream().map(ItemStack::getCount).toList());

        ItemStack full = new ItemStack(ModItems.BACKPACK);
        ItemStack[] stacks = new ItemStack[9];
        for (int i = 0; i < 9; i++) stacks[i] = new ItemStack(Items.ENDER_PEARL, i == 0 ? 12 : 16);
        TestWorld.withContents(full, stacks);
        cursor = new ItemStack(Items.ENDER_PEARL, 10);
        // 12 + 8 × 16 pearls leave room for 4, so 6 of the 10 stay on the cursor and the click
        // still counts as handled.
        assertTrue(rightClick(full));
        assertEquals(6, cursor.getCount());

        cursor = new ItemStack(ModItems.IRON_BACKPACK);
        // A backpack on the cursor is refused: false, cursor unchanged, contents still the two
        // diamond stacks.
        assertFalse(rightClick(backpack));
        assertSame(ModItems.IRON_BACKPACK, cursor.getItem());
        assertEquals(2, contents(backpack).size());
    }

    @Test
    void rightClickWithAMenuOpenStoresIntoTheClickedBackpack() {
        ItemStack open = new ItemStack(ModItems.BACKPACK);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, open);
        open.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND);
        BackpackScreenHandler menu = (BackpackScreenHandler) world.player.containerMenu;
        ItemStack clicked = new ItemStack(ModItems.COPPER_BACKPACK);
        // With the one-row BACKPACK, menu slots 0–8 are the backpack, 9–35 inventory slots 9–35
        // and 36–44 the hotbar, so menu slot 9 shows the copper backpack.
        world.player.getInventory().setItem(9, clicked);

        menu.setCarried(new ItemStack(Items.EMERALD, 4));
        menu.clicked(9, ClickAction.SECONDARY, world.player);

        assertTrue(menu.getCarried().isEmpty());
        assertEquals(4, contents(clicked).get(0).getCount());
        // The emeralds went into the clicked backpack, not into the one whose menu is open.
        assertTrue(menu.getInventory().isEmpty());

        menu.setCarried(new ItemStack(Items.EMERALD, 2));
        // Menu slot 36 is hotbar slot 0, holding the open backpack itself; storing into it shows
        // both in the menu's slot 0 and in the stack.
        menu.clicked(9 + 27, ClickAction.SECONDARY, world.player);
        assertEquals(2, menu.getInventory().getItem(0).getCount());
        assertEquals(2, contents(open).get(0).getCount());
    }

    @Test
    void rightClickWithAnEmptyCursorCyclesThePrideTypeBothWays() {
        ItemStack plain = new ItemStack(ModItems.BACKPACK);
        assertFalse(rightClick(plain));

        ItemStack backpack = TestWorld.backpack(ModItems.BACKPACK, ModDataComponents.IS_PRIDEFUL);
        backpack.set(ModDataComponents.PRIDE_TYPE, BackpackPrideType.NON_BINARY);
        assertTrue(rightClick(backpack));
        // Unshifted, the type steps forward from NON_BINARY to PROGRESS; shifted, it steps back to
        // NON_BINARY and then to PANSEXUAL.
        assertEquals(BackpackPrideType.PROGRESS, backpack.get(ModDataComponents.PRIDE_TYPE));

        world.player.setShiftKeyDown(true);
        assertTrue(rightClick(backpack));
        assertEquals(BackpackPrideType.NON_BINARY, backpack.get(ModDataComponents.PRIDE_TYPE));
        assertTrue(rightClick(backpack));
        assertEquals(BackpackPrideType.PANSEXUAL, backpack.get(ModDataComponents.PRIDE_TYPE));
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Collects the lines as plain strings, with an empty context, the default display and the
        // normal flag.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void backpackTooltipListsAddonsAndUpToThreeStacks() {
        // Six stacks are given but one is EMPTY; of the five left, the first three are listed and
        // the other two are summed as "and 2 more...".
        ItemStack stack = TestWorld.withContents(TestWorld.backpack(ModItems.BACKPACK, ModDataComponents.IS_PRIDEFUL, ModDataComponents.CAN_SORT, ModDataComponents.IS_MAGNETIC, ModDataComponents.IS_LUMINOUS, ModDataComponents.HIDE_FLAG),
                new ItemStack(Items.DIAMOND, 5), ItemStack.EMPTY, new ItemStack(Items.EMERALD), new ItemStack(Items.IRON_INGOT, 2), new ItemStack(Items.COPPER_INGOT), new ItemStack(Items.ENDER_PEARL));
        stack.set(ModDataComponents.PRIDE_TYPE, BackpackPrideType.GAY);

        // Addon lines follow the order prideful, sorting, magnetic, luminous; prideful names its
        // type, and both toggled ones read (Off) with these components.
        assertEquals(List.of("Prideful / Gay (Off)", "Sorting", "Magnetic (Off)", "Luminous", "Diamond x5", "Emerald x1", "Iron Ingot x2", "and 2 more..."), tooltip(stack));
        assertEquals(List.of(), tooltip(new ItemStack(ModItems.BACKPACK)));
    }

    @Test
    void addonTooltipShowsItsSmithingItemWhileLeftShiftIsHeld() {
        ItemStack sorting = new ItemStack(ModItems.SORTING_BACKPACK_ADDON);
        assertEquals("Backpack Addon", sorting.getHoverName().getString());
        // Without Left Shift, only the addon's name and a hint are shown.
        assertEquals(List.of("Sorting", " - Press Left Shift for more"), tooltip(sorting));

        InputConstants.setKeyDown(InputConstants.KEY_LSHIFT, true);
        assertEquals(List.of("Sorting", " Adds buttons that sort the backpack and fill it from your inventory with items it already holds.", "Smithing item:", " - Amethyst Shard"), tooltip(sorting));
        // Index 3 is the smithing item entry; for the prideful addon it is wool.
        assertEquals(" - Wool", tooltip(new ItemStack(ModItems.PRIDEFUL_BACKPACK_ADDON)).get(3));

        Component rainbow = BackpackAddonType.PRIDEFUL.getFormattedName();
        assertEquals("Prideful", rainbow.getString());
        // Each letter of "Prideful" is its own sibling component; 8 letters give 8 distinct
        // colours, so no colour repeats.
        assertEquals(8, rainbow.getSiblings().stream().map(letter -> letter.getStyle().color()).distinct().count());
    }
}
