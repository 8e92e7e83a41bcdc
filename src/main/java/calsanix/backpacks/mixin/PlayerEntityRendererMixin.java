package calsanix.backpacks.mixin;

import calsanix.backpacks.client.render.PlayerUuidRenderState;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * captureUuid casts the state to PlayerUuidRenderState, which the state mixin makes
 * AvatarRenderState implement at runtime. A cast to the mixin class itself would fail.
 */
@Mixin(AvatarRenderer.class)
public class PlayerEntityRendererMixin {

    // Copies the player's UUID onto the render state once it has been updated
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void captureUuid(AbstractClientPlayer player, AvatarRenderState state, float tickDelta, CallbackInfo ci) {
        ((PlayerUuidRenderState) state).setPlayerUuid(player.getUUID());
    }
}
