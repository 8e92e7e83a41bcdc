/*
 * Registers the backpack sound events under the mod's namespace when the class is loaded.
 */
package calsanix.backpacks.index;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {

    public static final SoundEvent BACKPACK_OPEN = registerSound("item.backpack.open");
    public static final SoundEvent BACKPACK_CLOSE = registerSound("item.backpack.close");
    public static final SoundEvent BACKPACK_SORT = registerSound("item.backpack.sort");

    /**
     * The event is variable-range, so how far away it can be heard scales with the volume it is
     * played at.
     */
    private static SoundEvent registerSound(String id) {
        Identifier identifier = SimplifiedBackpacks.id(id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, identifier, SoundEvent.createVariableRangeEvent(identifier));
    }

    /**
     * Calling this loads the class, so the static fields register their sounds before it logs.
     */
    public static void init() {
        SimplifiedBackpacks.LOGGER.info("Registering simplified-backpacks Sounds");
    }

}
