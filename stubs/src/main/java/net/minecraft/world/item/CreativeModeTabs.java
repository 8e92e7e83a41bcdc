// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> TABS = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = ResourceKey.create(TABS, Identifier.withDefaultNamespace("tools_and_utilities"));
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = ResourceKey.create(TABS, Identifier.withDefaultNamespace("ingredients"));
    /**
     * Each tab starts from just these two items, where the game's tabs hold many; a tab missing
     * here fails in displayItems.
     */
    private static final Map<ResourceKey<CreativeModeTab>, List<Item>> VANILLA = Map.of(
            TOOLS_AND_UTILITIES, List.of(Items.BUNDLE, Items.ELYTRA),
            INGREDIENTS, List.of(Items.DIAMOND, Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE));

    /**
     * What a tab lists: the game's own items, then what the modify-output listeners make of them.
     */
    public static List<Item> displayItems(ResourceKey<CreativeModeTab> tab) {
        FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput(new ArrayList<>(VANILLA.get(tab)));
        CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(output);
        return output.items();
    }
}
