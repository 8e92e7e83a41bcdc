// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.item.component;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;

public record TooltipDisplay(boolean hideTooltip, Set<DataComponentType<?>> hiddenComponents) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false, Set.of());

    public TooltipDisplay withHidden(DataComponentType<?> type, boolean hidden) {
        Set<DataComponentType<?>> all = new LinkedHashSet<>(hiddenComponents);
        if (hidden) all.add(type);
        else all.remove(type);
        return new TooltipDisplay(hideTooltip, all);
    }
}
