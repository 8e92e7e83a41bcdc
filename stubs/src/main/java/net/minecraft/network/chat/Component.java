// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /**
     * The text with every translation resolved through the lang files.
     */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();
}
