package calsanix.backpacks.client.render;

import calsanix.backpacks.item.BackpackItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.GeoRenderState;

public class BackpackTrinketModel extends GeoModel<BackpackItem> {
    private BackpackItem backpackItem;
    public BackpackTrinketModel(BackpackItem backpackItem) {
        this.backpackItem = backpackItem;
    }

    @Override
    public class_2960 getModelResource(GeoRenderState geoRenderState) {
        // Every tier shares this single model, and tiers differ only in texture.
        return class_2960.method_60655("simplified-backpacks",
                "backpack");
    }

    @Override
    public class_2960 getTextureResource(GeoRenderState renderState) {
        // Keep these paths matching BackpackGeoRenderer's. The switch has no default, so each new
        // tier needs its own case here.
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

    @Override
    public class_2960 getAnimationResource(BackpackItem backpackTrinketItem) {
        return null;
    }
}
