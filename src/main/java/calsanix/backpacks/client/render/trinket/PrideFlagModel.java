/*
 * Defines the pride flag shown on backpacks as a single flag part built from a hook and flat
 * panels, used by both the worn and the placed backpack renderers.
 */
package calsanix.backpacks.client.render.trinket;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class PrideFlagModel extends EntityModel<LivingEntityRenderState> {
    public final ModelPart flag;
    /**
     * Uses the same model id as BackpackModel but the pride layer name, so the two are baked as
     * separate layers.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(SimplifiedBackpacks.id("backpack"), "pride");

    public PrideFlagModel(ModelPart root) {
        super(root);
        this.flag = root.getChild("flag");
    }

    public static LayerDefinition getPrideModelData() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();

        // Children are posed relative to this (-3, 0, -1) offset, so moving the whole flag only
        // needs this pose changed.
        PartDefinition pride = root.addOrReplaceChild("flag", CubeListBuilder.create(), PartPose.offset(-3.0F, 0.0F, -1.0F));

        pride.addOrReplaceChild("hook_r1", CubeListBuilder.create()
                        // Hook
                        .texOffs(2, 6).addBox(-2.0F, -1.0F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),

                PartPose.offsetAndRotation(-2.5679F, 2.4571F, 1.5F, -1.5708F, 0.0F, 2.0944F)
        );

        // Both boxes have zero X depth, so the flag and its narrow 1x12 strip are flat panels; the
        // pose turns them 1.5708 radians (90 degrees) about Y, then tilts them -0.3927 about Z.
        pride.addOrReplaceChild("flag_r1", CubeListBuilder.create()
                        .texOffs(0, -9).addBox(0.0F, -4.25F, -7.0F, 0.0F, 6.0F, 9.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 5).addBox(0.0F, -4.75F, 2.0F, 0.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)),

                PartPose.offsetAndRotation(-5.75F, 0.0F, 1.0F, 0.0F, 1.5708F, -0.3927F)
        );

        // UVs here assume a 32x32 texture, half the size of the backpack model's 64x64.
        return LayerDefinition.create(modelData, 32, 32);
    }
}
