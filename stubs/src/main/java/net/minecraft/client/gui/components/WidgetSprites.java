// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier enabledFocused) {
    public Identifier get(boolean enabled, boolean focused) {
        return focused ? enabledFocused : this.enabled;
    }
}
