/*
 * Fires the pickup event at the start of the player inventory's slot-aware add, so listeners can
 * absorb part or all of the incoming stack before the normal insertion runs.
 */
package calsanix.backpacks.mixin;

import calsanix.backpacks.event.PlayerPickupItemCallback;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public abstract class PlayerInventoryMixin {
    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At(value = "HEAD"), cancellable = true)
    private void onBeforeInsert(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> cir){
        // Listeners change this same stack object, so whatever they leave behind is what the
        // normal add then inserts.
        PlayerPickupItemCallback.EVENT.invoker().interact((Inventory)(Object) this, slot, stack);
        // A listener that took the whole stack counts as a successful insert
        if(stack.isEmpty()) cir.setReturnValue(true);
    }
}
