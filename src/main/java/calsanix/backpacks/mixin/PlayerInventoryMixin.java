package calsanix.backpacks.mixin;

import calsanix.backpacks.event.PlayerPickupItemCallback;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    /**
     * Runs first; cancellable so an emptied stack can end the insert early with true.
     */
    @Inject(method = "method_7367", at = @At(value = "HEAD"), cancellable = true)
    private void onBeforeInsert(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir){
        // Listeners take items from stack in place; the check below reads it afterwards.
        PlayerPickupItemCallback.EVENT.invoker().interact((class_1661)(Object) this, slot, stack);
        // A listener that took the whole stack counts as a successful insert
        if(stack.method_7960()) cir.setReturnValue(true);
    }
}
