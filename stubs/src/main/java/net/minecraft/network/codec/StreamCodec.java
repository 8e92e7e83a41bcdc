// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> ofMember(StreamMemberEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buf) {
                return decoder.decode(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.encode(value, buf);
            }
        };
    }

    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buf) {
                return value;
            }

            // Any value is accepted and dropped here; Minecraft's unit codec throws when it
            // differs from the fixed one.
            @Override
            public void encode(B buf, V written) {
            }
        };
    }

    interface StreamMemberEncoder<B, V> {
        void encode(V value, B buf);
    }

    interface StreamDecoder<B, V> {
        V decode(B buf);
    }
}
