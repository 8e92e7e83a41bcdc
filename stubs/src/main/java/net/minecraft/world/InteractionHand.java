// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
