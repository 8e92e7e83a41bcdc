// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * Only replaceable is set. Minecraft also gives air no collision and stone a strength.
     */
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().replaceable());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());

    private static Block register(String name, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }
}
