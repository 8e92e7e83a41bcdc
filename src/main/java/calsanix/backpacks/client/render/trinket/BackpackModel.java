/*
 * Defines the worn backpack's geometry and exposes three parts: a normal-size body, an enlarged
 * body for wearers with chest armour, and a lantern. getTexturedModelData builds the mesh for the
 * layer at LAYER_LOCATION, and the constructor looks the parts up from the baked root, so part
 * names must agree between the two.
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

public class BackpackModel extends EntityModel<LivingEntityRenderState> {
    public final ModelPart strap;
    public final ModelPart bigStrap;
    public final ModelPart lantern;
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(SimplifiedBackpacks.id("backpack"), "main");

    /**
     * Each getChild name must match a child created in getTexturedModelData, or construction
     * fails.
     */
    public BackpackModel(ModelPart root) {
        super(root);
        this.strap = root.getChild("strap");
        this.bigStrap = root.getChild("big_strap");
        this.lantern = root.getChild("lantern");
    }

    public static LayerDefinition getTexturedModelData() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition root = modelData.getRoot();

        var strap = root.addOrReplaceChild("strap", CubeListBuilder.create(), PartPose.ZERO);
        backpack(strap, CubeDeformation.NONE);

        lantern(root);

        var bigStrap = root.addOrReplaceChild("big_strap", CubeListBuilder.create(), PartPose.ZERO);
        // Uses the same boxes as strap, but only the second box takes the 0.85 inflation, which
        // grows its 9x2x4 size to about 10.7x3.7x5.7.
        backpack(bigStrap, new CubeDeformation(0.85f));

        return LayerDefinition.create(modelData, 64, 64);
    }

    private static void backpack(PartDefinition part, CubeDeformation dilation) {
        // The main box spans -5 to 5 on X and Z and -4 to 6 on Y; the second box sits behind it
        // from z 5 to 9, and the third sits in front from z -6 to -5.
        part.addOrReplaceChild("mesh", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-5.0F, -4.0F, -5.0F, 10.0F, 10.0F, 10.0F)
                        .texOffs(0, 35).addBox(-4.5F, 0.0F, 5.0F, 9.0F, 2.0F, 4.0F, dilation)
                        .texOffs(0, 30).addBox(-1.0F, -1.5F, -6.0F, 2.0F, 4.0F, 1.0F),
                PartPose.ZERO);
    }

    private static void lantern(PartDefinition part) {
        // The group is offset to z -7.5 and its children add z 7, so the hook and lantern end up
        // near z -0.5, beside the body at x 5 to 6.25.
        PartDefinition lantern = part.addOrReplaceChild("lantern", CubeListBuilder.create(),
                PartPose.offset(0.0F, -0.75F, -7.5F)
        );

        // 0.7854 radians is about 45 degrees about Z; the lantern body below tilts by -0.3927,
        // about -22.5 degrees.
        lantern.addOrReplaceChild("hook_r1", CubeListBuilder.create()
                        // Hook
                        .texOffs(6, 30).addBox(0.0F, -1.0F, 0.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),

                PartPose.offsetAndRotation(5.0F, -0.25F, 7.0F, 0.0F, 0.0F, 0.7854F)
        );

        lantern.addOrReplaceChild("lantern_top_r1", CubeListBuilder.create()
                        .texOffs(42, 38).addBox(-1.0F, -1.25F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                        .texOffs(26, 32).addBox(-2.0F, -0.25F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F))
                        .texOffs(50, 36).mirror().addBox(0.0F, -3.25F, -1.5F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false),

                PartPose.offsetAndRotation(6.25F, 2.25F, 7.0F, 0.0F, 0.0F, -0.3927F)
        );
    }
}
