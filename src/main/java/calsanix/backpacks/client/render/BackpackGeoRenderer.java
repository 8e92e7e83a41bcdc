package calsanix.backpacks.client.render;

import calsanix.backpacks.item.BackpackItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.base.GeoRenderState;

/**
 * One renderer serves one backpack item. The texture below follows that item's tier and ignores
 * the render state.
 */
public class BackpackGeoRenderer extends GeoItemRenderer<BackpackItem> {
    private BackpackItem backpackItem;
    public BackpackGeoRenderer(BackpackItem backpackItem) {
        super(new BackpackTrinketModel(backpackItem));
        this.backpackItem = backpackItem;
    }

    @Override
    public class_2960 getTextureLocation(GeoRenderState renderState) {
        // There is no default branch, so every tier needs a case, and the paths must stay matched
        // with BackpackTrinketModel's.
        return switch (backpackItem.getTier()) {
            case GENERIC -> class_2960.method_60655("simplified-backpacks",
                    "textures/item/backpack.png");
            case COPPER -> class_2960.method_60655("simplified-backpacks",
                    "textures/item/copper_backpack.png");
            case IRON -> class_2960.method_60655("simplified-backpacks",
                    "textures/item/iron_backpack.png");
            case EMERALD -> class_2960.method_60655("simplified-backpacks",
                    "textures/item/emerald_backpack.png");
            case DIAMOND -> class_2960.method_60655("simplified-backpacks",
                    "textures/item/diamond_backpack.png");
        };
    }
}
