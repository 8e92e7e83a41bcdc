/*
 * Field-less payload sent by the magnet filter button in BackpackScreen; the unit codec writes no
 * bytes and decodes to one shared instance, so the "toggle_filter" type ID carries the whole
 * request.
 */
package calsanix.backpacks.network;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.jetbrains.annotations.NotNull;

public record ToggleFilterPayload() implements CustomPacketPayload {
    public static final Type<ToggleFilterPayload> ID = new Type<>(SimplifiedBackpacks.id("toggle_filter"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleFilterPayload> CODEC = StreamCodec
        .unit(new ToggleFilterPayload());

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
