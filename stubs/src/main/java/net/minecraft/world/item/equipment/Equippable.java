// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.item.equipment;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Equippable(Optional<ResourceKey<EquipmentAsset>> assetId) {
}
