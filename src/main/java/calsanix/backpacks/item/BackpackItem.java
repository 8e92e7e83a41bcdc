/*
 * Provides the backpack item, whose contents and addon flags live as data components on each stack
 * rather than in the item. Using it opens a menu built from those components. Using it while
 * crouching instead swaps it into a trinket back slot. Sneak-using it on a block places a backpack
 * block and copies the contents and flags into its block entity. Other code can call
 * tryMagneticInsert to push picked-up items into a magnetic backpack, and right-clicking the
 * backpack in a menu with a carried stack inserts that stack. The tooltip lists the addons and up
 * to three stored stacks.
 */
package calsanix.backpacks.item;


import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;
import eu.pb4.trinkets.api.callback.TrinketCallback;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.block.BackpackBlock;
import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.index.ModBlocks;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModScreenHandlers;
import calsanix.backpacks.index.ModSounds;
import calsanix.backpacks.index.ModTags;
import calsanix.backpacks.screen.BackpackScreenHandler;
import calsanix.backpacks.screen.BackpackUpgradeTier;
import calsanix.backpacks.util.BackpackPrideType;
import calsanix.backpacks.util.GenericBackpack;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BackpackItem extends Item implements TrinketCallback, GenericBackpack {
    private final BackpackUpgradeTier upgradeTier;

    public BackpackItem(Properties settings, BackpackUpgradeTier tier) {
        // Every new stack starts with empty contents and all addons off. The contents are hidden
        // from the default tooltip because appendHoverText lists them itself. MAGNETIC_ENABLED
        // starts true, so once a stack gains IS_MAGNETIC, pickup works without a toggle.
        // stacksTo(1) keeps each backpack's components tied to one item.
        super(settings.component(DataComponents.CONTAINER, ItemContainerContents.EMPTY)
                .component(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.CONTAINER, true))
                .component(ModDataComponents.CAN_SORT, false)
                .component(ModDataComponents.IS_MAGNETIC, false)
                .component(ModDataComponents.MAGNETIC_ENABLED, true)
                .component(ModDataComponents.MAGNETIC_FILTER_ONLY, false)
                .component(ModDataComponents.IS_LUMINOUS, false)
                .component(ModDataComponents.IS_PRIDEFUL, false)
                .component(ModDataComponents.HIDE_FLAG, false)
                .component(ModDataComponents.PRIDE_TYPE, BackpackPrideType.PROGRESS)
                .stacksTo(1));
        this.upgradeTier = tier;
    }

    /**
     * Takes Object so the interface can be asked about non-stack sources. Anything that isn't an
     * ItemStack, or a stack without the component, yields PROGRESS.
     */
    public BackpackPrideType getPrideType(Object source) {
        if (source instanceof ItemStack stack) {
            return stack.getOrDefault(ModDataComponents.PRIDE_TYPE, BackpackPrideType.PROGRESS);
        }
        return BackpackPrideType.PROGRESS;
    }

    /**
     * Steps the stored pride type one place forward or back through the enum's next/previous order
     * and writes it back. overrideOtherStackedOnMe passes reverse as true while the player sneaks.
     */
    public static void cyclePride(ItemStack stack, boolean reverse) {
        BackpackPrideType current = getPrideTypeFromStack(stack);
        if (!reverse) {
            stack.set(ModDataComponents.PRIDE_TYPE, current.next());
        } else {
            stack.set(ModDataComponents.PRIDE_TYPE, current.previous());
        }
    }

    public static BackpackPrideType getPrideTypeFromStack(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.PRIDE_TYPE, BackpackPrideType.PROGRESS);
    }


    @Override
    public BackpackUpgradeTier getTier() {
        return upgradeTier;
    }

    /**
     * These four capability checks answer false for any non-ItemStack source and for a stack
     * lacking the component.
     */
    @Override
    public boolean canSort(Object source) {
        return source instanceof ItemStack stack && stack.getOrDefault(ModDataComponents.CAN_SORT, false);
    }

    @Override
    public boolean magnetic(Object source) {
        return source instanceof ItemStack stack && stack.getOrDefault(ModDataComponents.IS_MAGNETIC, false);
    }

    @Override
    public boolean luminous(Object source) {
        return source instanceof ItemStack stack && stack.getOrDefault(ModDataComponents.IS_LUMINOUS, false);
    }

    @Override
    public boolean prideful(Object source) {
        return source instanceof ItemStack stack && stack.getOrDefault(ModDataComponents.IS_PRIDEFUL, false);
    }

    /**
     * The static readers below take the stack directly and treat a missing component as false.
     */
    public static boolean isMagneticEnabled(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.MAGNETIC_ENABLED, false);
    }

    public static boolean isMagnetic(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.IS_MAGNETIC, false);
    }

    public static boolean isFilterOnly(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.MAGNETIC_FILTER_ONLY, false);
    }

    public static boolean hideFlag(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.HIDE_FLAG, false);
    }

    /**
     * Each toggle reads the current value through its reader and stores the opposite, so a missing
     * component becomes true on the first toggle.
     */
    public static void toggleMagnetic(ItemStack stack) {
        stack.set(ModDataComponents.MAGNETIC_ENABLED, !isMagneticEnabled(stack));
    }

    public static void toggleFilter(ItemStack stack) {
        stack.set(ModDataComponents.MAGNETIC_FILTER_ONLY, !isFilterOnly(stack));
    }

    public static void toggleFlag(ItemStack stack) {
        stack.set(ModDataComponents.HIDE_FLAG, !hideFlag(stack));
    }


    @Override
    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);

        // Crouching tries to equip the backpack. It needs a trinket attachment and a slot whose
        // type id is "chest/back" that is empty or holds another backpack.
        if (user.isCrouching()) {
            TrinketAttachment attachment = TrinketsApi.getAttachment(user);
            if (attachment == null) return InteractionResult.PASS;

            for (var slot : attachment.equipped((s) -> true, false)) {
                if (slot.slotType().getId().equals("chest/back")) {
                    ItemStack current = slot.get();
                    if (current.isEmpty() || current.getItem() instanceof BackpackItem) {
                        // Swap: a copy of the held stack goes into the slot, and the hand receives
                        // the backpack that was there, or nothing. CONSUME returns before the menu
                        // code runs.
                        slot.set(stack.copy());
                        user.setItemInHand(hand, current.isEmpty() ? ItemStack.EMPTY : current);
                        world.playSound(null, user.blockPosition(), SoundEvents.ARMOR_EQUIP_GENERIC.value(), SoundSource.PLAYERS);
                        return InteractionResult.CONSUME;
                    }
                }
            }
        }
        // Only the server opens the menu. If no back slot qualified, a crouching use falls through
        // to here as well.
        if (!world.isClientSide()) {
            var inventory = getInventory(stack);
            user.awardStat(SimplifiedBackpacks.BACKPACKS_USED, 1);
            world.playSound(null, user.getX(), user.getY(), user.getZ(), ModSounds.BACKPACK_OPEN, SoundSource.PLAYERS, .5f, 1f);
            // The stack is marked open here, before the menu provider is handed over.
            stack.set(ModDataComponents.BACKPACK_OPEN, true);
            // createMenu builds the server-side handler from the stack's inventory and flags.
            // getScreenOpeningData sends the tier and all six flags to the client, including the
            // magnet, filter and flag-visibility states the handler itself doesn't take.
            user.openMenu(new ExtendedMenuProvider<ModScreenHandlers.BackpackData>() {

                @Override
                public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
                    return new BackpackScreenHandler(syncId, playerInventory, inventory, stack, upgradeTier, canSort(stack), magnetic(stack), prideful(stack));
                }

                @Override
                public ModScreenHandlers.BackpackData getScreenOpeningData(ServerPlayer player) {
                    return new ModScreenHandlers.BackpackData(upgradeTier, canSort(stack), magnetic(stack), prideful(stack), isMagneticEnabled(stack), isFilterOnly(stack), hideFlag(stack));
                }

                @Override
                public Component getDisplayName() {
                    return stack.getHoverName();
                }
            });
        }
        // SUCCESS is returned on the client too, where no menu is opened.
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Only sneaking places the backpack as a block. Otherwise PASS leaves the normal use to
        // run.
        if (player != null && player.isShiftKeyDown()) {
            Level world = context.getLevel();
            // The block goes into the space next to the clicked face. FAIL stops placement when
            // that space cannot be replaced.
            BlockPos placementPos = context.getClickedPos().relative(context.getClickedFace());
            if (!world.getBlockState(placementPos).canBeReplaced(new BlockPlaceContext(context))) {
                return InteractionResult.FAIL;
            }
            Block backpackBlock = getBlockForTier(upgradeTier);
            if (backpackBlock == null) {
                return InteractionResult.PASS;
            }
            if (!world.isClientSide()) {
                // The block faces back toward the player, its LUMINOUS state copied from the
                // stack.
                Direction facing = player.getDirection().getOpposite();
                var isLuminous = luminous(context.getItemInHand());
                BlockState newState = backpackBlock.defaultBlockState().setValue(BackpackBlock.FACING,
                        facing).setValue(BackpackBlock.LUMINOUS, isLuminous);
                world.setBlock(placementPos, newState, Block.UPDATE_ALL);
                // The block entity exists only after setBlock. The stack's contents and every flag
                // are then copied onto it so that the placed block matches the item.
                if (world.getBlockEntity(placementPos) instanceof BackpackBlockEntity backpackBE) {
                    ItemStack stack = context.getItemInHand();
                    ItemContainerContents container = stack.get(DataComponents.CONTAINER);
                    if (container != null) {
                        container.copyInto(backpackBE.getItems());
                    }
                    backpackBE.setCanSort(canSort(stack));
                    backpackBE.setHasMagnetic(magnetic(stack));
                    backpackBE.setMagneticEnabled(isMagneticEnabled(stack));
                    backpackBE.setFilterEnabled(isFilterOnly(stack));
                    backpackBE.setLuminous(isLuminous);
                    var isPrideful = prideful(stack);
                    backpackBE.setPrideful(isPrideful);
                    backpackBE.setFlagHidden(hideFlag(stack));
                    // The pride type is copied only for prideful stacks, so other blocks keep
                    // their block entity's own value.
                    if (isPrideful) {
                        backpackBE.setPrideType(getPrideType(stack));
                    }
                }
                var sounds = newState.getSoundType();
                // Same volume and pitch scaling as vanilla placement: for volume 1.0 and pitch 1.0
                // this plays at 1.0 and 0.8.
                world.playSound(null, placementPos, sounds.getPlaceSound(), SoundSource.BLOCKS, (sounds.getVolume() + 1.0F) / 2.0F, sounds.getPitch() * 0.8F);
                // Players in creative (instabuild) keep the item.
                if (!player.getAbilities().instabuild) {
                    context.getItemInHand().shrink(1);
                }
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Moves as much of pickedUp as fits into a magnetic, enabled backpack and shrinks pickedUp by
     * that amount, so the caller sees what is left. Backpacks and STORAGE_DISALLOWED items are
     * never taken.
     */
    public static void tryMagneticInsert(Player player, ItemStack backpack, ItemStack pickedUp) {
        if (!(backpack.getItem() instanceof BackpackItem item) || !isMagnetic(backpack) || !isMagneticEnabled(backpack))
            return;
        if (pickedUp.getItem() instanceof BackpackItem || pickedUp.is(ModTags.STORAGE_DISALLOWED)) return;
        Container inv = item.getInventory(backpack);
        int inserted = 0;
        boolean alreadyHadItem = false;
        boolean filterOnly = isFilterOnly(backpack);
        // First pass tops up stacks of the same item and components. For example, a slot at 60 of
        // 64 and 10 picked up moves 4, leaving 6.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack slot = inv.getItem(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, pickedUp)) {
                alreadyHadItem = true;
                int space = slot.getMaxStackSize() - slot.getCount();
                int move = Math.min(space, pickedUp.getCount());
                if (move > 0) {
                    slot.grow(move);
                    pickedUp.shrink(move);
                    inserted += move;
                }
            }
            if (pickedUp.isEmpty()) break;
        }
        // In filter-only mode an item goes in only if the backpack already held it; what is left
        // of it after topping up may then take an empty slot.
        if (filterOnly && !alreadyHadItem) return;
        // The remainder goes whole into the first empty slot, if any; with no empty slot it stays
        // in pickedUp.
        if (!pickedUp.isEmpty()) {
            for (int i = 0; i < inv.getContainerSize(); i++) {
                if (inv.getItem(i).isEmpty()) {
                    inv.setItem(i, pickedUp.copy());
                    inserted += pickedUp.getCount();
                    pickedUp.setCount(0);
                    break;
                }
            }
        }
        // After any insert, the slots are copied into a list and stored as the stack's CONTAINER
        // component.
        if (inserted > 0) {
            inv.setChanged();
            NonNullList<ItemStack> list = NonNullList.withSize(inv.getContainerSize(), ItemStack.EMPTY);
            for (int i = 0; i < inv.getContainerSize(); i++) list.set(i, inv.getItem(i));
            backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(list));
            // If the player is viewing this same backpack, its menu inventory is overwritten slot
            // by slot and broadcast, so the open screen shows the new items.
            if (player.containerMenu instanceof BackpackScreenHandler handler &&
                    ItemStack.matches(handler.getBackpackStack(), backpack)) {
                Container screenInv = handler.getInventory();
                for (int i = 0; i < inv.getContainerSize(); i++) {
                    screenInv.setItem(i, inv.getItem(i).copy());
                }
                screenInv.setChanged();
                handler.broadcastChanges();
            }
            // The pop time is set only for server players.
            if (player instanceof ServerPlayer) backpack.setPopTime(5);
        }
    }

    /**
     * The switch expression has no default, so adding a tier to the enum fails to compile until it
     * gets a block here.
     */
    private Block getBlockForTier(BackpackUpgradeTier tier) {
        return switch (tier) {
            case GENERIC -> ModBlocks.BACKPACK;
            case COPPER -> ModBlocks.COPPER_BACKPACK;
            case IRON -> ModBlocks.IRON_BACKPACK;
            case EMERALD -> ModBlocks.EMERALD_BACKPACK;
            case DIAMOND -> ModBlocks.DIAMOND_BACKPACK;
            case NETHERITE -> ModBlocks.NETHERITE_BACKPACK;
        };
    }

    @Override
    public Holder<SoundEvent> getEquipSound(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        return SoundEvents.ARMOR_EQUIP_GENERIC;
    }

    /**
     * Returning true tells the menu the click was handled; false leaves vanilla slot behaviour to
     * run.
     */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack backpackStack, ItemStack cursorStack, Slot slot, ClickAction clickType, Player player, SlotAccess cursorStackReference) {
        // Right-click with an empty cursor cycles the pride type; sneaking (left shift) cycles
        // backwards.
        if (clickType == ClickAction.SECONDARY && cursorStack.isEmpty() && prideful(backpackStack)) {
            cyclePride(backpackStack, player.isShiftKeyDown());
            player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.3f, 1f);
            return true;
        } else if (clickType == ClickAction.SECONDARY && !cursorStack.isEmpty() && !cursorStack.is(ModTags.STORAGE_DISALLOWED)) {
            // While a backpack menu is open over the clicked stack, items go into that menu's
            // inventory rather than into the stack's contents.
            var targetInv = player.containerMenu instanceof BackpackScreenHandler bh && bh.getBackpackStack() == backpackStack ? bh.getInventory() : getInventory(backpackStack);
            ItemStack remaining = insertIntoInventory(targetInv, cursorStack);
            // The cursor is replaced with what didn't fit. Sound and true follow only if at least
            // one item moved.
            cursorStackReference.set(remaining);
            if (remaining.getCount() < cursorStack.getCount()) {
                player.playSound(SoundEvents.BUNDLE_INSERT, 0.8F, 0.865F);
                targetInv.setChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Works on a copy, so the caller's stack is untouched, and returns what didn't fit. With 20
     * offered and a matching slot at 50/64, 14 top it up and the other 6 go to the first empty
     * slot, leaving an empty remainder.
     */
    private ItemStack insertIntoInventory(Container inventory, ItemStack stack) {
        ItemStack remainder = stack.copy();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack slotStack = inventory.getItem(i);
            if (ItemStack.isSameItemSameComponents(slotStack, remainder)) {
                int transfer = Math.min(remainder.getCount(), slotStack.getMaxStackSize() - slotStack.getCount());
                slotStack.grow(transfer);
                remainder.shrink(transfer);
            }
            if (remainder.isEmpty()) break;
        }
        if (!remainder.isEmpty()) {
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                if (inventory.getItem(i).isEmpty()) {
                    inventory.setItem(i, remainder.copy());
                    remainder.setCount(0);
                    break;
                }
            }
        }
        inventory.setChanged();
        return remainder;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay displayComponent, Consumer<Component> textConsumer, TooltipFlag flag) {
        if (prideful(stack)) {
            BackpackPrideType pride = getPrideType(stack);
            // The flag shows "on" when it is not hidden.
            String flagKey = hideFlag(stack) ? "tooltip.backpack.off" : "tooltip.backpack.on";
            textConsumer.accept(Component.translatable("tooltip.backpack.addon.prideful").append(" / ").append(pride.translation).
                    append(" (").append(Component.translatable(flagKey)).append(")")
                    .withStyle(ChatFormatting.GOLD));
        }
        if (canSort(stack)) {
            textConsumer.accept(Component.translatable("tooltip.backpack.addon.sort").withStyle(ChatFormatting.GOLD));
        }
        if (magnetic(stack)) {
            // The magnetic line shows "on" when filter-only mode is set, not whether the magnet is
            // enabled.
            String filterKey = isFilterOnly(stack) ? "tooltip.backpack.on" : "tooltip.backpack.off";
            textConsumer.accept(Component.translatable("tooltip.backpack.addon.magnetic").append(" (")
                    .append(Component.translatable(filterKey)).append(")").withStyle(ChatFormatting.GOLD));
        }
        if (luminous(stack)) {
            textConsumer.accept(Component.translatable("tooltip.backpack.addon.luminous").withStyle(ChatFormatting.GOLD));
        }
        ItemContainerContents container = stack.get(DataComponents.CONTAINER);
        if (container != null) {
            // count increments for every stored stack, but only the first three get lines. With 5
            // stacks, three are listed and then "2 more".
            int count = 0;
            for (ItemStack s : container.nonEmptyItemCopyStream().toList()) {
                if (count++ < 3) {
                    textConsumer.accept(Component.translatable("item.container.item_count", s.getHoverName(), s.getCount()).withStyle(ChatFormatting.GRAY));
                }
            }
            if (count > 3) {
                textConsumer.accept(Component.translatable("item.container.more_items", count - 3).withStyle(ChatFormatting.ITALIC, ChatFormatting.DARK_GRAY));
            }
        }
    }

    /**
     * Only the interface's default tick runs; nothing is added here.
     */
    @Override
    public void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        TrinketCallback.super.tick(stack, slot, entity);
    }
}
