// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item COPPER_INGOT = register("copper_ingot", new Item.Properties());
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item.Properties());
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item.Properties());
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item.Properties());
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item BUNDLE = register("bundle", new Item.Properties().stacksTo(1));
    /**
     * A plain Item here; the game makes it a SmithingTemplateItem.
     */
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template", new Item.Properties());
    /**
     * Only an equippable naming its asset; the game's elytra also has durability and gliding.
     */
    public static final Item ELYTRA = register("elytra", new Item.Properties().stacksTo(1)
            .component(DataComponents.EQUIPPABLE, new Equippable(Optional.of(EquipmentAssets.ELYTRA))));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item.Properties().stacksTo(1)
            .component(DataComponents.EQUIPPABLE, new Equippable(Optional.of(EquipmentAssets.IRON))));

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
