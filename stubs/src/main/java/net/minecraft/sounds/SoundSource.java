// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, PLAYERS
}
