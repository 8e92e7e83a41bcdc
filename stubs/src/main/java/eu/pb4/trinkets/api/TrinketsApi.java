// Plain stand-in of the host (Trinkets API): only what the mod calls.
package eu.pb4.trinkets.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public final class TrinketsApi {
    private static final Map<LivingEntity, TrinketAttachment> ATTACHMENTS = new WeakHashMap<>();

    public static synchronized TrinketAttachment getAttachment(LivingEntity entity) {
        return ATTACHMENTS.computeIfAbsent(entity, key -> new TrinketAttachment());
    }
}
