package calsanix.backpacks.mixin;

import java.util.UUID;

import net.minecraft.class_10055;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_10055.class)
public class PlayerEntityRenderStateMixin {
    /**
     * Stays null until PlayerEntityRendererMixin fills it in, so anything reading it must handle
     * null.
     */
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
