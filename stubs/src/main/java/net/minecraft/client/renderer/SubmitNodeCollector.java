// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Matrix4f;

/**
 * Records each part submitted, with the pose it had then.
 */
public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int light, int overlay, TextureAtlasSprite sprite) {
        submissions.add(new Submission(part, new Matrix4f(poseStack.last()), renderType, light));
    }

    public record Submission(ModelPart part, Matrix4f pose, RenderType renderType, int light) {
    }
}
