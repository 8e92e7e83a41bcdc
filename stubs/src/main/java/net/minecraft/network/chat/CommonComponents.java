// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.network.chat;

public class CommonComponents {
    public static MutableComponent space() {
        return Component.literal(" ");
    }
}
