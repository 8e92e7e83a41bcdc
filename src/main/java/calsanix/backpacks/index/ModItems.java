/*
 * Creates and registers the mod's items: six backpack tiers, four addon items keyed by
 * BackpackAddonType, a plain item registered as the upgrade smithing mold, and four smithing
 * templates for the copper, iron, emerald and diamond upgrades. Each static field goes through
 * register, which builds the key, sets it on the properties, runs the factory and registers the
 * result. init then hooks creative tab events so these items show up in Tools & Utilities and in
 * Ingredients. ModBlocks reads the backpack fields, and that access alone initializes this class
 * before the blocks are built.
 */
package calsanix.backpacks.index;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.item.BackpackAddonItem;
import calsanix.backpacks.item.BackpackItem;
import calsanix.backpacks.screen.BackpackUpgradeTier;
import calsanix.backpacks.util.BackpackAddonType;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SmithingTemplateItem;

public class ModItems {

    /**
     * The tiers here line up one-to-one with the block tiers in ModBlocks under the same names.
     */
    public static final Item BACKPACK = register("backpack", settings -> new BackpackItem(settings, BackpackUpgradeTier.GENERIC), new Item.Properties());
    public static final Item COPPER_BACKPACK = register("copper_backpack", settings -> new BackpackItem(settings, BackpackUpgradeTier.COPPER), new Item.Properties());
    public static final Item IRON_BACKPACK = register("iron_backpack", settings -> new BackpackItem(settings, BackpackUpgradeTier.IRON), new Item.Properties());
    public static final Item EMERALD_BACKPACK = register("emerald_backpack", settings -> new BackpackItem(settings, BackpackUpgradeTier.EMERALD), new Item.Properties());
    public static final Item DIAMOND_BACKPACK = register("diamond_backpack", settings -> new BackpackItem(settings, BackpackUpgradeTier.DIAMOND), new Item.Properties());
    /**
     * Of the backpacks, only the netherite tier adds fireResistant; the rest use default
     * properties.
     */
    public static final Item NETHERITE_BACKPACK = register("netherite_backpack", settings -> new BackpackItem(settings, BackpackUpgradeTier.NETHERITE), new Item.Properties().fireResistant());

    /**
     * The four addon items differ only in the BackpackAddonType passed to BackpackAddonItem.
     */
    public static final Item SORTING_BACKPACK_ADDON = register("sorting_backpack_addon", settings -> new BackpackAddonItem(settings, BackpackAddonType.SORT), new Item.Properties());
    public static final Item MAGNETIC_BACKPACK_ADDON = register("magnetic_backpack_addon", settings -> new BackpackAddonItem(settings, BackpackAddonType.MAGNETIC), new Item.Properties());
    public static final Item LUMINOUS_BACKPACK_ADDON = register("luminous_backpack_addon", settings -> new BackpackAddonItem(settings, BackpackAddonType.LUMINOUS), new Item.Properties());
    public static final Item PRIDEFUL_BACKPACK_ADDON = register("prideful_backpack_addon", settings -> new BackpackAddonItem(settings, BackpackAddonType.PRIDEFUL), new Item.Properties());

    /**
     * A bare Item with no behavior of its own, registered as backpack_upgrade_smithing_mold
     * although the field is named BACKPACK_UPGRADE_BASE.
     */
    public static final Item BACKPACK_UPGRADE_BASE = register("backpack_upgrade_smithing_mold", Item::new, new Item.Properties());

    /**
     * The arguments are, in order: the applies-to line, the ingredients line (reusing vanilla's
     * armor trim key), the base and additions slot descriptions, then the empty-slot icons for the
     * base slot (a mod backpack sprite) and for the additions slot (the vanilla ingot sprite).
     * Copper and iron share the same ingot text and icon.
     */
    public static final Item COPPER_BACKPACK_UPGRADE_SMITHING_TEMPLATE = register("copper_backpack_upgrade_smithing_template", settings -> new SmithingTemplateItem(
            Component.translatable("item.simplified-backpacks.backpack_upgrade.applies_to").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.minecraft.smithing_template.armor_trim.ingredients").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.simplified-backpacks.backpack_upgrade.base_slot_description"),
            Component.translatable("item.simplified-backpacks.ingot_backpack_upgrade.additions_slot_description"),
            List.of(SimplifiedBackpacks.id("container/slot/backpack")),
            List.of(Identifier.withDefaultNamespace("container/slot/ingot")),
            settings
    ), new Item.Properties());

    public static final Item IRON_BACKPACK_UPGRADE_SMITHING_TEMPLATE = register("iron_backpack_upgrade_smithing_template", settings -> new SmithingTemplateItem(
            Component.translatable("item.simplified-backpacks.backpack_upgrade.applies_to").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.minecraft.smithing_template.armor_trim.ingredients").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.simplified-backpacks.backpack_upgrade.base_slot_description"),
            Component.translatable("item.simplified-backpacks.ingot_backpack_upgrade.additions_slot_description"),
            List.of(SimplifiedBackpacks.id("container/slot/backpack")),
            List.of(Identifier.withDefaultNamespace("container/slot/ingot")),
            settings
    ), new Item.Properties());

    /**
     * Emerald and diamond templates differ from the ingot ones only in the additions slot text and
     * icon, each using its own key and vanilla sprite.
     */
    public static final Item EMERALD_UPGRADE_SMITHING_TEMPLATE = register("emerald_backpack_upgrade_smithing_template", settings -> new SmithingTemplateItem(
            Component.translatable("item.simplified-backpacks.backpack_upgrade.applies_to").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.minecraft.smithing_template.armor_trim.ingredients").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.simplified-backpacks.backpack_upgrade.base_slot_description"),
            Component.translatable("item.simplified-backpacks.emerald_backpack_upgrade.additions_slot_description"),
            List.of(SimplifiedBackpacks.id("container/slot/backpack")),
            List.of(Identifier.withDefaultNamespace("container/slot/emerald")),
            settings
    ), new Item.Properties());

    public static final Item DIAMOND_UPGRADE_SMITHING_TEMPLATE = register("diamond_backpack_upgrade_smithing_template", settings -> new SmithingTemplateItem(
            Component.translatable("item.simplified-backpacks.backpack_upgrade.applies_to").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.minecraft.smithing_template.armor_trim.ingredients").withStyle(ChatFormatting.BLUE),
            Component.translatable("item.simplified-backpacks.backpack_upgrade.base_slot_description"),
            Component.translatable("item.simplified-backpacks.diamond_backpack_upgrade.additions_slot_description"),
            List.of(SimplifiedBackpacks.id("container/slot/backpack")),
            List.of(Identifier.withDefaultNamespace("container/slot/diamond")),
            settings
    ), new Item.Properties());

    /**
     * The key is set on the properties before the factory runs, so the item is built with its id
     * already attached; the returned instance is the one placed in the registry.
     */
    public static Item register(String name, Function<Item.Properties, Item> itemFactory, Item.Properties settings) {
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, SimplifiedBackpacks.id(name));
        Item item = itemFactory.apply(settings.setId(itemKey));
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);
        return item;
    }

    /**
     * Registers listeners instead of adding entries at once; they run when the creative tabs build
     * their contents. The six backpacks go just before the vanilla bundle in Tools & Utilities.
     */
    public static void init() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(itemGroup -> {
            itemGroup.insertBefore(Items.BUNDLE, BACKPACK, COPPER_BACKPACK, IRON_BACKPACK, EMERALD_BACKPACK, DIAMOND_BACKPACK, NETHERITE_BACKPACK);
        });

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(itemGroup -> {
            // Inserts the mold and the four templates, in that order, before the vanilla netherite
            // upgrade template.
            itemGroup.insertBefore(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE, BACKPACK_UPGRADE_BASE, COPPER_BACKPACK_UPGRADE_SMITHING_TEMPLATE, IRON_BACKPACK_UPGRADE_SMITHING_TEMPLATE, EMERALD_UPGRADE_SMITHING_TEMPLATE, DIAMOND_UPGRADE_SMITHING_TEMPLATE);

            // The anchor here is the mold added by the previous call, so these two calls must stay
            // in this order: swapped, the mold would not yet be in the tab. The result reads: four
            // addons, mold, copper, iron, emerald and diamond templates, then the netherite
            // upgrade template.
            itemGroup.insertBefore(BACKPACK_UPGRADE_BASE, SORTING_BACKPACK_ADDON, MAGNETIC_BACKPACK_ADDON, LUMINOUS_BACKPACK_ADDON, PRIDEFUL_BACKPACK_ADDON);
        });
    }

}
