// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;

/**
 * Stats of one kind; a stat is made only for a value its registry holds.
 */
public class StatType<T> {
    private final Registry<T> registry;
    private final Map<T, StatFormatter> stats = new HashMap<>();

    public StatType(Registry<T> registry) {
        this.registry = registry;
    }

    public void get(T value, StatFormatter formatter) {
        if (registry.getKey(value) == null) throw new IllegalArgumentException("Not registered: " + value);
        stats.put(value, formatter);
    }

    public boolean contains(T value) {
        return stats.containsKey(value);
    }
}
