// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.model.geom;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        ModelLayerRegistry.TexturedLayerDefinitionProvider provider = ModelLayerRegistry.PROVIDERS.get(location);
        if (provider == null) throw new IllegalArgumentException("No model for layer " + location);
        return provider.createLayerDefinition().bakeRoot();
    }
}
