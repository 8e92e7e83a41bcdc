// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class AvatarRenderer {
    /**
     * Copies what drawing needs from the player into its render state.
     */
    public void extractRenderState(AbstractClientPlayer player, AvatarRenderState state, float partialTick) {
    }
}
