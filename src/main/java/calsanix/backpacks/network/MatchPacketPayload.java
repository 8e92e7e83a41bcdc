/*
 * Carries no data: the match button in BackpackScreen sends it from the client, and the unit codec
 * writes zero bytes and decodes to one shared empty instance, so only its "match_backpack" type ID
 * distinguishes it.
 */
package calsanix.backpacks.network;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.jetbrains.annotations.NotNull;

public record MatchPacketPayload() implements CustomPacketPayload {
    public static final Type<MatchPacketPayload> ID = new Type<>(SimplifiedBackpacks.id("match_backpack"));
    public static final StreamCodec<RegistryFriendlyByteBuf, MatchPacketPayload> CODEC = StreamCodec.unit(new MatchPacketPayload());

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
