// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> WOOL = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("wool"));
    public static final TagKey<Item> SHULKER_BOXES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("shulker_boxes"));
}
