/*
 * Supplies GeckoLib with the geometry and texture locations for one backpack item, all in the
 * simplified-backpacks namespace. The geometry location is the same for every tier, while the
 * texture depends on the item's tier. The render state arguments are ignored, so the results
 * depend only on the item given to the constructor.
 */
package calsanix.backpacks.client.render;

import calsanix.backpacks.item.BackpackItem;

import net.minecraft.resources.Identifier;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class BackpackTrinketModel extends GeoModel<BackpackItem> {
    private BackpackItem backpackItem;
    public BackpackTrinketModel(BackpackItem backpackItem) {
        this.backpackItem = backpackItem;
    }

    @Override
    public Identifier getModelResource(GeoRenderState geoRenderState) {
        // One geometry location is shared by all tiers; only the textures differ.
        return Identifier.fromNamespaceAndPath("simplified-backpacks",
                "backpack");
    }

    @Override
    public Identifier getTextureResource(GeoRenderState renderState) {
        // For example, an item whose tier is IRON yields
        // simplified-backpacks:textures/item/iron_backpack.png.
        return switch (backpackItem.getTier()) {
            case GENERIC -> Identifier.fromNamespaceAndPath("simplified-backpacks",
                    "textures/item/backpack.png");
            case COPPER -> Identifier.fromNamespaceAndPath("simplified-backpacks",
                    "textures/item/copper_backpack.png");
            case IRON -> Identifier.fromNamespaceAndPath("simplified-backpacks",
                    "textures/item/iron_backpack.png");
            case EMERALD -> Identifier.fromNamespaceAndPath("simplified-backpacks",
                    "textures/item/emerald_backpack.png");
            case DIAMOND -> Identifier.fromNamespaceAndPath("simplified-backpacks",
                    "textures/item/diamond_backpack.png");
        };
    }

    @Override
    public Identifier getAnimationResource(BackpackItem backpackTrinketItem) {
        return null;
    }
}
