// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = StreamCodec.ofMember((value, buf) -> buf.writeBoolean(value), FriendlyByteBuf::readBoolean);
}
