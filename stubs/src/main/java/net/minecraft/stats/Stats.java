// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Stats {
    public static final StatType<Identifier> CUSTOM = new StatType<>(BuiltInRegistries.CUSTOM_STAT);
}
