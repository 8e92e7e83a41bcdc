/*
 * Renders a backpack item through GeckoLib, building its model from the same item and choosing the
 * texture by that item's tier.
 */
package calsanix.backpacks.client.render;

import calsanix.backpacks.item.BackpackItem;

import net.minecraft.resources.Identifier;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class BackpackGeoRenderer extends GeoItemRenderer<BackpackItem> {
    /**
     * Set once at construction, so each renderer is bound to one item and its tier; the render
     * state passed in later is never consulted.
     */
    private BackpackItem backpackItem;
    public BackpackGeoRenderer(BackpackItem backpackItem) {
        super(new BackpackTrinketModel(backpackItem));
        this.backpackItem = backpackItem;
    }

    @Override
    public Identifier getTextureLocation(GeoRenderState renderState) {
        // The switch expression must name every tier, so adding a tier without a case here will
        // not compile. These paths match the ones in BackpackTrinketModel, so keep the two in
        // step.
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
}
