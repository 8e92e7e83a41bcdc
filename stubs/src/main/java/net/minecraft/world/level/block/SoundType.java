// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record SoundType(float volume, float pitch, SoundEvent placeSound) {
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, SoundEvents.WOOD_PLACE);
    /**
     * Uses the wood place sound, unlike Minecraft's stone type.
     */
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, SoundEvents.WOOD_PLACE);

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
