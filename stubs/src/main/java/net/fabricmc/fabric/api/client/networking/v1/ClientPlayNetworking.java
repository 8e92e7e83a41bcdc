// Plain stand-in of the host (Fabric API): only what the mod calls.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sends to the integrated server: the payload is encoded with its registered codec, decoded,
 * and handed to the receiver for the server player of the client player's UUID.
 */
public final class ClientPlayNetworking {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        StreamCodec codec = PayloadTypeRegistry.serverboundPlay().codec(payload.type());
        if (codec == null) throw new IllegalArgumentException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        CustomPacketPayload received = (CustomPacketPayload) codec.decode(buf);
        for (ServerPlayer player : client.getSingleplayerServer().players) {
            if (player.getUUID().equals(client.player.getUUID())) ServerPlayNetworking.receive(player, received);
        }
    }
}
