/*
 * Plays a sound at an entity's block position, in the entity's own sound category.
 */
package calsanix.backpacks.util;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;

public class Utils {
    public static void playSound(final LivingEntity entity, final SoundEvent sound) {
        // A null player means no nearby player is left out.
        entity.level().playSound(null, entity.blockPosition(), sound, entity.getSoundSource(), 1f, 1f);
    }
}
