// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.Equippable;

public class DataComponents {
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", ItemContainerContents.CODEC);
    /**
     * Both this and EQUIPPABLE get no codec here, so codec() is null; Minecraft saves both with
     * one.
     */
    public static final DataComponentType<TooltipDisplay> TOOLTIP_DISPLAY = register("tooltip_display", null);
    public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", null);

    private static <T> DataComponentType<T> register(String name, com.mojang.serialization.Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name), DataComponentType.<T>builder().persistent(codec).build());
    }
}
