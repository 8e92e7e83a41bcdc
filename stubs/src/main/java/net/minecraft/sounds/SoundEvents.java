// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    /**
     * None of these are registered in SOUND_EVENT here; Minecraft registers each.
     */
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(create("ui.button.click"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = Holder.direct(create("item.armor.equip_generic"));
    public static final SoundEvent BUNDLE_INSERT = create("item.bundle.insert");
    public static final SoundEvent WOOD_PLACE = create("block.wood.place");

    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(name));
    }
}
