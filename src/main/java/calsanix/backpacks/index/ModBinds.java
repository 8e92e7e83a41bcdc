package calsanix.backpacks.index;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ModBinds {
    /**
     * Stays null until init runs, so read it only after client setup.
     */
    public static class_304 OPEN_BACKPACK;

    public static void init() {
        // B is just the default key; players can rebind it in controls.
        OPEN_BACKPACK = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.simplified-backpacks.open",
                GLFW.GLFW_KEY_B,
                class_304.class_11900.field_62559
        ));
    }
}
