// Plain stand-in of the host (Trinkets API): only what the mod calls.
package eu.pb4.trinkets.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import eu.pb4.trinkets.api.TrinketSlotAccess;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.ItemStack;

public interface TrinketRenderer {
    void submit(ItemStack stack, TrinketSlotAccess slotReference, EntityModel<? extends LivingEntityRenderState> contextModel, PoseStack poseStack,
                SubmitNodeCollector submit, int light, LivingEntityRenderState state, float limbAngle, float limbDistance);

    /**
     * Moves the pose onto the body part of the model.
     */
    static void translateToChest(PoseStack poseStack, HumanoidModel<?> model, HumanoidRenderState state) {
        model.body.translateAndRotate(poseStack);
    }
}
