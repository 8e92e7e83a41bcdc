/*
 * Draws a pride flag on placed backpack blocks in two stages. extractRenderState copies the flag
 * settings and facing from the block entity into a BackpackBlockEntityRenderState, and submit then
 * reads only that state to position and queue the flag model. Nothing is drawn unless the backpack
 * is prideful and its flag is not hidden. The flag model is baked on first use and kept for later
 * frames.
 */
package calsanix.backpacks.client.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import calsanix.backpacks.block.BackpackBlock;
import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.client.render.trinket.PrideFlagModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class BackpackBlockEntityRenderer implements BlockEntityRenderer<BackpackBlockEntity, BlockEntityRenderState> {

    /**
     * Null until the first visible flag is submitted, then reused for every block this renderer
     * draws.
     */
    public PrideFlagModel prideFlagModel;

    @SuppressWarnings("unused")
    public BackpackBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public BackpackBlockEntityRenderState createRenderState() {
        return new BackpackBlockEntityRenderState();
    }

    @Override
    public void extractRenderState(
            BackpackBlockEntity blockEntity,
            BlockEntityRenderState state,
            float partialTicks,
            Vec3 cameraPosition,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
    ) {
        // The cast holds because createRenderState supplies this type for the state passed in.
        var beState = (BackpackBlockEntityRenderState) state;

        // Fills the base fields, including lightCoords, which submit passes on when queuing the
        // flag.
        BlockEntityRenderer.super.extractRenderState(
                blockEntity,
                beState,
                partialTicks,
                cameraPosition,
                breakProgress
        );

        beState.isPrideful = blockEntity.prideful(null);
        beState.hideFlag = blockEntity.isFlagHidden();
        beState.prideType = blockEntity.getPrideType(null);
        beState.facing = blockEntity.getBlockState().getValue(BackpackBlock.FACING);
    }

    @Override
    public void submit(
            BlockEntityRenderState state,
            PoseStack matrices,
            SubmitNodeCollector queue,
            CameraRenderState cameraState
    ) {
        var beState = (BackpackBlockEntityRenderState) state;
        if (beState.isPrideful && !beState.hideFlag) {
            matrices.pushPose();

            // Moves to the horizontal centre of the block and 0.35 up, so the rotations below turn
            // the flag about that point.
            matrices.translate(0.5, 0.35, 0.5);

            // NORTH, and any other value, keeps the model's own orientation; the other sides turn
            // about Y, for example EAST by -90 degrees.
            switch (beState.facing) {
                case SOUTH -> matrices.rotate(Axis.YP.rotationDegrees(180f));
                case WEST -> matrices.rotate(Axis.YP.rotationDegrees(90f));
                case EAST -> matrices.rotate(Axis.YP.rotationDegrees(-90f));
                default -> {
                }
            }

            // Flips the model upside down about Z, since entity-model geometry has Y pointing
            // down.
            matrices.rotate(Axis.ZP.rotationDegrees(180f));

            if (prideFlagModel == null) {
                prideFlagModel = new PrideFlagModel(Minecraft.getInstance().getEntityModels().bakeLayer(PrideFlagModel.LAYER_LOCATION));
            }

            queue.submitModelPart(
                    prideFlagModel.flag,
                    matrices,
                    RenderTypes.entityCutout(beState.prideType.texture),
                    state.lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    null
            );

            matrices.popPose();
        }
    }
}
