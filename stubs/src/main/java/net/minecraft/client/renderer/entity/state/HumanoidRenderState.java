// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState extends LivingEntityRenderState {
    public ItemStack chestEquipment = ItemStack.EMPTY;
}
