/*
 * Field-less payload sent by the magnet button in BackpackScreen; its unit codec, typed over
 * FriendlyByteBuf, writes no bytes and decodes to one shared instance, so only the
 * "toggle_magnetic" ID matters.
 */
package calsanix.backpacks.network;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.jetbrains.annotations.NotNull;

public record ToggleMagneticPayload() implements CustomPacketPayload {
    public static final Type<ToggleMagneticPayload> ID = new Type<>(SimplifiedBackpacks.id("toggle_magnetic"));
    public static final StreamCodec<FriendlyByteBuf, ToggleMagneticPayload> CODEC = StreamCodec
        .unit(new ToggleMagneticPayload());

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
