/*
 * Holds item tag keys in the mod's namespace, and code elsewhere can use them to check tag
 * membership.
 */
package calsanix.backpacks.index;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {
    /**
     * Only the constants are meant to be used, so the private constructor keeps the class from
     * being instantiated.
     */
    private ModTags() {}

    public static final TagKey<Item> BACKPACKS = of("backpacks");
    public static final TagKey<Item> STORAGE_DISALLOWED = of("storage_disallowed");
    public static final TagKey<Item> STORAGE_DISALLOWED_SHULKER = of("storage_disallowed_shulker");
    public static final TagKey<Item> STORAGE_DISALLOWED_BUNDLES = of("storage_disallowed_bundle");

    /**
     * The key only names a tag in the item registry, and which items belong to it is decided by
     * tag data.
     */
    private static TagKey<Item> of(String id) {
        return TagKey.create(Registries.ITEM, SimplifiedBackpacks.id(id));
    }
}
