package calsanix.backpacks.mixin;

import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * captureUuid casts through Object because the compiler sees no link to the mixin class; at
 * runtime the mixin's members are part of class_10055, so the cast succeeds.
 */
@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {

    // Copies the player's UUID onto the render state once it has been updated
    @Inject(method = "method_62604", at = @At("TAIL"))
    private void captureUuid(class_742 player, class_10055 state, float tickDelta, CallbackInfo ci) {
        ((PlayerEntityRenderStateMixin) (Object) state).setPlayerUuid(player.method_5667());
    }
}
