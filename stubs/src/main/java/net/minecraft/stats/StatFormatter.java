// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.stats;

public interface StatFormatter {
    StatFormatter DEFAULT = value -> String.valueOf(value);

    String format(int value);
}
