// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    /**
     * Texture offsets and mirroring are dropped here, so baked cubes keep only their bounds,
     * unlike Minecraft's builder, which records both.
     */
    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    public CubeListBuilder mirror() {
        return this;
    }

    public CubeListBuilder mirror(boolean mirror) {
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new ModelPart.Cube(x - deformation.growX(), y - deformation.growY(), z - deformation.growZ(),
                x + width + deformation.growX(), y + height + deformation.growY(), z + depth + deformation.growZ()));
        return this;
    }
}
