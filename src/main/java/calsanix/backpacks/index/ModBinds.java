/*
 * Registers a client-side key mapping for opening the backpack, bound to B by default, and stores
 * it in a static field.
 */
package calsanix.backpacks.index;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ModBinds {
    /**
     * Stays null until init runs, so any code reading it must run after init.
     */
    public static KeyMapping OPEN_BACKPACK;

    public static void init() {
        OPEN_BACKPACK = KeyBindingHelper.registerKeyBinding(new KeyMapping(
                "key.simplified-backpacks.open",
                GLFW.GLFW_KEY_B,
                KeyMapping.Category.field_62559
        ));
    }
}
