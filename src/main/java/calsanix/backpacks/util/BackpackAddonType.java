/*
 * Describes each backpack add-on: its tooltip name and description, the smithing ingredient that
 * applies it, and the colour used to show it. Each constant is built by one of two constructors,
 * one taking a single item and one taking an item tag, and the other ingredient field is left
 * null. The display methods style copies of the stored components, so the shared constant values
 * are not altered by tooltip code.
 */
package calsanix.backpacks.util;

import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum BackpackAddonType {
    NONE(
            Component.literal("None"),
            Component.literal("None"),
            Items.AIR,
            c -> c.copy().withStyle(ChatFormatting.GRAY)
    ),
    SORT(
            Component.translatable("tooltip.backpack.addon.sort"),
            Component.translatable("tooltip.backpack.addon.sort.description"),
            Items.AMETHYST_SHARD,
            c -> c.copy().withStyle(ChatFormatting.DARK_PURPLE)
    ),
    MAGNETIC(
            Component.translatable("tooltip.backpack.addon.magnetic"),
            Component.translatable("tooltip.backpack.addon.magnetic.description"),
            Items.IRON_INGOT,
            c -> c.copy().withStyle(ChatFormatting.WHITE)
    ),
    LUMINOUS(
            Component.translatable("tooltip.backpack.addon.luminous"),
            Component.translatable("tooltip.backpack.addon.luminous.description"),
            Items.GLOWSTONE_DUST,
            c -> c.copy().withStyle(ChatFormatting.GOLD)
    ),
    PRIDEFUL(
            Component.translatable("tooltip.backpack.addon.prideful"),
            Component.translatable("tooltip.backpack.addon.prideful.description"),
            ItemTags.WOOL,
            c -> c.copy().withStyle(ChatFormatting.WHITE)
    );

    public final Component name;
    public final Component description;

    /**
     * Set by the item constructor; null for tag-based constants such as PRIDEFUL, whose ingredient
     * is matched by smithingItemTag instead.
     */
    public final Item smithingItem;
    public final TagKey<Item> smithingItemTag;

    /**
     * Applies the constant's colour; each lambda copies its input before styling it.
     */
    public final Function<Component, Component> formatter;

    BackpackAddonType(Component name, Component description, Item smithingItem, Function<Component, Component> formatter) {
        this.name = name;
        this.description = description;
        this.smithingItem = smithingItem;
        this.smithingItemTag = null;
        this.formatter = formatter;
    }

    BackpackAddonType(Component name, Component description, TagKey<Item> smithingItemTag, Function<Component, Component> formatter) {
        this.name = name;
        this.description = description;
        this.smithingItem = null;
        this.smithingItemTag = smithingItemTag;
        this.formatter = formatter;
    }

    /**
     * PRIDEFUL bypasses its formatter and gets the time-based rainbow colouring, so its WHITE
     * formatter only shows on the ingredient name.
     */
    public Component getFormattedName() {
        if (this == PRIDEFUL)
            return TextUtils.rainbowText(name.copy());

        return formatter.apply(name.copy());
    }

    public Component getDescription() {
        return TextUtils.descriptionText(description);
    }

    /**
     * Item-based constants show the name of the item's default stack; tag-based ones turn the tag
     * path into words, so a path "wool" becomes "Wool".
     */
    public Component getFormattedItemName() {
        if (smithingItem != null) {
            Component itemName = smithingItem.getName(smithingItem.getDefaultInstance()).copy();
            return formatter.apply(itemName);
        }

        if (smithingItemTag != null)
            return formatter.apply(TextUtils.prettyConvert(smithingItemTag.location().getPath()));

        // Reached only when neither ingredient field is set.
        return formatter.apply(Component.literal("???"));
    }
}
