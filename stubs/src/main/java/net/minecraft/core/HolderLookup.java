// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
