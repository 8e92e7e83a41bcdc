// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

/**
 * Records what a screen asks to draw.
 */
public class GuiGraphicsExtractor {
    public final List<Blit> blits = new ArrayList<>();

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, (int) u, (int) v, width, height));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        blits.add(new Blit(sprite, x, y, 0, 0, width, height));
    }

    public record Blit(Identifier texture, int x, int y, int u, int v, int width, int height) {
    }
}
