package calsanix.backpacks.util;

import net.minecraft.class_1309;
import net.minecraft.class_3414;

public class Utils {
    /**
     * Both trailing float arguments are fixed at 1f on every call.
     */
    public static void playSound(final class_1309 entity, final class_3414 sound) {
        entity.method_73183().method_8396(null, entity.method_24515(), sound, entity.method_5634(), 1f, 1f);
    }
}
