/*
 * Draws the backpack worn in a trinket slot on humanoid wearers: first the body, then a pride flag
 * and a lantern when the stack's data components ask for them. It picks the enlarged strap part
 * when the chest slot holds equippable gear that is not an elytra. Both models are baked on the
 * first call and kept in fields. All parts share one pose, pushed at the start and popped at the
 * end, with small translations between parts.
 */
package calsanix.backpacks.client.render.trinket;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.client.TrinketRenderer;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.item.BackpackItem;
import calsanix.backpacks.util.BackpackPrideType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

public class BackpackTrinketRenderer implements TrinketRenderer {
    private BackpackModel model;
    private PrideFlagModel prideFlagModel;

    @Override
    public void submit(
            ItemStack stack,
            TrinketSlotAccess slotReference,
            EntityModel<? extends LivingEntityRenderState> contextModel,
            PoseStack poseStack,
            SubmitNodeCollector submit,
            int light,
            LivingEntityRenderState state,
            float limbAngle,
            float limbDistance
    ) {
        // Non-humanoid wearers get nothing drawn; the chest equipment and chest translation below
        // need a humanoid state.
        if (!(state instanceof HumanoidRenderState bipedState))
            return;

        if (this.model == null) {
            this.model = new BackpackModel(Minecraft.getInstance().getEntityModels().bakeLayer(BackpackModel.LAYER_LOCATION));
        }

        if (this.prideFlagModel == null) {
            this.prideFlagModel = new PrideFlagModel(Minecraft.getInstance().getEntityModels().bakeLayer(PrideFlagModel.LAYER_LOCATION));
        }

        ItemStack chestStack = bipedState.chestEquipment;
        boolean isBulky = false;

        // The pack counts as bulky only if the chest item is equippable with an asset id other
        // than the elytra's; an empty slot, an item lacking either, or an elytra keeps the normal
        // strap.
        if (!chestStack.isEmpty()) {
            Equippable equippable = chestStack.get(DataComponents.EQUIPPABLE);
            if (equippable != null && equippable.assetId().isPresent()) {
                isBulky = !equippable.assetId().get().equals(EquipmentAssets.ELYTRA);
            }
        }

        poseStack.pushPose();

        // translateToChest moves the pose to the wearer's chest; the 180-degree Y turn then faces
        // the pack the other way, and the translate shifts it by -0.1 on Y and -0.54 on Z in that
        // turned frame.
        TrinketRenderer.translateToChest(poseStack, (HumanoidModel<?>) contextModel, bipedState);

        poseStack.rotate(Axis.YP.rotationDegrees(180.0F));
        poseStack.translate(0.0F, -0.1F, -0.54f);

        ModelPart partToRender = isBulky ? this.model.bigStrap : this.model.strap;

        submit.submitModelPart(
                partToRender,
                poseStack,
                RenderTypes.entityCutout(getTextureForStack(stack)),
                light,
                OverlayTexture.NO_OVERLAY,
                null
        );

        // Offsets build up with no push in between, so the flag is drawn at (-0.015, 0.025, 0)
        // from the body pose and the lantern at (-0.015, 0.075, 0).
        poseStack.translate(-0.015, 0.025, 0.0);
        // The flag needs IS_PRIDEFUL true and HIDE_FLAG not true; missing components count as
        // false, and a missing PRIDE_TYPE falls back to PROGRESS.
        if (stack.getOrDefault(ModDataComponents.IS_PRIDEFUL, false)
                && !stack.getOrDefault(ModDataComponents.HIDE_FLAG, false)
        ) {
            submit.submitModelPart(
                    this.prideFlagModel.flag,
                    poseStack,
                    RenderTypes.entityCutout(
                            stack.getOrDefault(ModDataComponents.PRIDE_TYPE, BackpackPrideType.PROGRESS).texture
                    ),
                    light,
                    OverlayTexture.NO_OVERLAY,
                    null
            );
        }

        poseStack.translate(0, 0.05, 0);
        // The lantern reuses the stack's tier texture, so its UVs come from the same backpack
        // texture as the body.
        if (stack.getOrDefault(ModDataComponents.IS_LUMINOUS, false)) {
            submit.submitModelPart(
                    this.model.lantern,
                    poseStack,
                    RenderTypes.entityCutout(getTextureForStack(stack)),
                    light,
                    OverlayTexture.NO_OVERLAY,
                    null
            );
        }

        poseStack.popPose();
    }

    /**
     * Maps a backpack's tier to its texture; the switch expression must name every tier, so adding
     * a tier needs a case here.
     */
    private Identifier getTextureForStack(ItemStack stack) {
        if (stack.getItem() instanceof BackpackItem backpack) {
            return switch (backpack.getTier()) {
                case GENERIC -> SimplifiedBackpacks.id("textures/block/backpack.png");
                case COPPER -> SimplifiedBackpacks.id("textures/block/copper_backpack.png");
                case IRON -> SimplifiedBackpacks.id("textures/block/iron_backpack.png");
                case EMERALD -> SimplifiedBackpacks.id("textures/block/emerald_backpack.png");
                case DIAMOND -> SimplifiedBackpacks.id("textures/block/diamond_backpack.png");
                case NETHERITE -> SimplifiedBackpacks.id("textures/block/netherite_backpack.png");
            };
        }

        // Any stack that is not a BackpackItem gets the generic backpack texture.
        return SimplifiedBackpacks.id("textures/block/backpack.png");
    }
}
