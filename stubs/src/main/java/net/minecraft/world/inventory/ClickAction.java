// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY, SECONDARY
}
