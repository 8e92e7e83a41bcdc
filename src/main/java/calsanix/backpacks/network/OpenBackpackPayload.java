/*
 * Marker payload with no fields, identified only by its "open_backpack" type ID; StreamCodec.unit
 * writes nothing and returns the same pre-built instance on decode, so receiving one means only
 * that the event happened.
 */
package calsanix.backpacks.network;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.jetbrains.annotations.NotNull;

public record OpenBackpackPayload() implements CustomPacketPayload {
    public static final Type<OpenBackpackPayload> ID = new Type<>(SimplifiedBackpacks.id("open_backpack"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenBackpackPayload> CODEC = StreamCodec.unit(new OpenBackpackPayload());

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
