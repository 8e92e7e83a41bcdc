package calsanix.backpacks.client.render;

import java.util.UUID;

/**
 * What the player render state carries once PlayerEntityRenderStateMixin is applied to it. The
 * renderer mixin casts the state to this interface, not to the mixin class.
 */
public interface PlayerUuidRenderState {
    void setPlayerUuid(UUID uuid);

    UUID getPlayerUuid();
}
