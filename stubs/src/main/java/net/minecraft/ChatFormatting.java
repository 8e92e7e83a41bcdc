// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, DARK_PURPLE, GOLD, GRAY, BLUE, WHITE, ITALIC
}
