// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    public final ModelPart body;

    public HumanoidModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
    }
}
