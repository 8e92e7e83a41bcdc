/*
 * Field-less payload sent by the sort button in BackpackScreen; the unit codec writes no bytes and
 * decodes to one shared instance, so the "sort_backpack" type ID is the whole message.
 */
package calsanix.backpacks.network;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.jetbrains.annotations.NotNull;

public record SortPacketPayload() implements CustomPacketPayload {
    public static final Type<SortPacketPayload> ID = new Type<>(SimplifiedBackpacks.id("sort_backpack"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SortPacketPayload> CODEC = StreamCodec.unit(new SortPacketPayload());

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
