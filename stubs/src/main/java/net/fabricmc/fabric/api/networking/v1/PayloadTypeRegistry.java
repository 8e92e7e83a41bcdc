// Plain stand-in of the host (Fabric API): only what the mod calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> SERVERBOUND_PLAY = new PayloadTypeRegistry<>();
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() {
        return SERVERBOUND_PLAY;
    }

    public <T extends CustomPacketPayload> CustomPacketPayload.Type<T> register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.containsKey(type)) throw new IllegalArgumentException("Payload type " + type.id() + " is already registered");
        codecs.put(type, codec);
        return type;
    }

    public StreamCodec<? super B, ?> codec(CustomPacketPayload.Type<?> type) {
        return codecs.get(type);
    }
}
