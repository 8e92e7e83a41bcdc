/*
 * Defines the fixed set of backpack add-ons, each pairing display text, a description, a linked
 * item and a colour; the accessors build styled text from these on each call. Components are
 * copied before styling, so the shared constants stay unchanged.
 */
package calsanix.backpacks.screen;

import calsanix.backpacks.util.TextUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum BackpackAddonType {
    /**
     * Unlike the others, NONE uses literal text rather than translation keys and links to air.
     */
    NONE(Component.literal("None"), Component.literal("None"), Items.AIR, ChatFormatting.GRAY),
    SORT(Component.translatable("tooltip.backpack.addon.sort"), Component.translatable("tooltip.backpack.addon.sort.description"), Items.AMETHYST_SHARD, ChatFormatting.DARK_PURPLE),
    MAGNETIC(Component.translatable("tooltip.backpack.addon.magnetic"), Component.translatable("tooltip.backpack.addon.magnetic.description"), Items.IRON_INGOT, ChatFormatting.WHITE),
    LUMINOUS(Component.translatable("tooltip.backpack.addon.luminous"), Component.translatable("tooltip.backpack.addon.luminous.description"), Items.GLOWSTONE_DUST, ChatFormatting.GOLD);

    public final Component name;
    public final Component description;
    public final Item smithingItem;
    public final ChatFormatting formatting;

    BackpackAddonType(Component name, Component description, Item smithingItem, ChatFormatting formatting) {
        this.name = name;
        this.description = description;
        this.smithingItem = smithingItem;
        this.formatting = formatting;
    }

    /**
     * Always gray, whatever the constant's own formatting, which colours only the item name.
     */
    public Component getFormattedName() {
        return name.copy().withStyle(ChatFormatting.GRAY);
    }

    public Component getDescription() {
        return TextUtils.descriptionText(description);
    }

    public Component getFormattedItemName() {
        // Names the item through its default stack, then applies this add-on's colour; NONE yields
        // air's name in gray.
        return this.smithingItem.getName(smithingItem.getDefaultInstance()).copy().withStyle(this.formatting);
    }
}
