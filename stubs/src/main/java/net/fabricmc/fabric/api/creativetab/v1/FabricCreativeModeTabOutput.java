// Plain stand-in of the host (Fabric API): only what the mod calls.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.Item;

public class FabricCreativeModeTabOutput {
    private final List<Item> items;

    public FabricCreativeModeTabOutput(List<Item> items) {
        this.items = items;
    }

    public void insertBefore(Item anchor, Item... added) {
        int at = items.indexOf(anchor);
        items.addAll(at < 0 ? items.size() : at, Arrays.asList(added));
    }

    public List<Item> items() {
        return items;
    }
}
