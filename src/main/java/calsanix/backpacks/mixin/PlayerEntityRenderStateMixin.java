/*
 * Mixes a player UUID field, with a setter and getter, into the avatar render state, so a UUID
 * copied in during state extraction travels with that state.
 */
package calsanix.backpacks.mixin;

import calsanix.backpacks.client.render.PlayerUuidRenderState;

import java.util.UUID;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AvatarRenderState.class)
public class PlayerEntityRenderStateMixin implements PlayerUuidRenderState {
    @Unique
    public UUID backpack_playerUuid;

    @Unique
    public void setPlayerUuid(UUID uuid) {
        this.backpack_playerUuid = uuid;
    }

    @Unique
    public UUID getPlayerUuid() {
        return this.backpack_playerUuid;
    }
}
