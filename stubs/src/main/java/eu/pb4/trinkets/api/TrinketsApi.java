// Plain stand-in of the host (Trinkets API): only what the mod calls.
package eu.pb4.trinkets.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class TrinketsApi {
    private static final Map<LivingEntity, TrinketAttachment> ATTACHMENTS = new WeakHashMap<>();

    public static synchronized TrinketAttachment getAttachment(LivingEntity entity) {
        return ATTACHMENTS.computeIfAbsent(entity, key -> new TrinketAttachment(key instanceof Player ? Identifier.withDefaultNamespace("player") : null));
    }
}
