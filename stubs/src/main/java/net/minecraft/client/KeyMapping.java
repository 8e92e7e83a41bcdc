// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private final String name;
    private final int defaultKey;
    private final Category category;
    private int clickCount;

    /**
     * Unlike Minecraft, this constructor leaves ALL untouched, so click finds a mapping only once
     * something else puts it there.
     */
    public KeyMapping(String name, int defaultKey, Category category) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    /**
     * A press of the key with this key code.
     */
    public static void click(int key) {
        for (KeyMapping mapping : ALL.values()) if (mapping.defaultKey == key) mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public int getDefaultKey() {
        return defaultKey;
    }

    public Category getCategory() {
        return category;
    }

    public record Category(Identifier id) {
    }
}
