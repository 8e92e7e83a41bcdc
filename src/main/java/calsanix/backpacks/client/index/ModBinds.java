/*
 * Registers the client key binding that opens a backpack, defaulting to the B key and grouped
 * under its own controls category; init must run before OPEN_BACKPACK is read, which stays null
 * until then.
 */
package calsanix.backpacks.client.index;

import com.mojang.blaze3d.platform.InputConstants;

import calsanix.backpacks.SimplifiedBackpacks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

@Environment(EnvType.CLIENT)
public class ModBinds {
    public static KeyMapping OPEN_BACKPACK;

    public static void init() {
        OPEN_BACKPACK = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simplified-backpacks.open",
                InputConstants.KEY_B,
                new KeyMapping.Category(SimplifiedBackpacks.id("backpack"))
        ));
    }
}
