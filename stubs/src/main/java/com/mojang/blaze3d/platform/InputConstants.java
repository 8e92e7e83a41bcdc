// Plain stand-in of the host (Mojang libraries): only what the mod calls.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/**
 * The keyboard: keys are GLFW key codes.
 */
public class InputConstants {
    public static final int KEY_B = 66;
    public static final int KEY_LSHIFT = 340;
    private static final Set<Integer> DOWN = new HashSet<>();

    public static boolean isKeyDown(int key) {
        return DOWN.contains(key);
    }

    /**
     * The host's side of the keyboard: what the player holds down.
     */
    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }
}
