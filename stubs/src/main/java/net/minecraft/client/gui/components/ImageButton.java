// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;

public class ImageButton extends Button {
    protected final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height, onPress);
        this.sprites = sprites;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Always asks for the enabled sprite, whereas Minecraft passes whether the button is
        // active.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprites.get(true, isHoveredOrFocused()), getX(), getY(), width, height);
    }
}
