// Plain stand-in of the host (Mojang libraries): only what the mod calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Turns a value into plain saved data (Boolean, String, Integer, List, CompoundTag) and back.
 */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(value -> value, data -> (Boolean) data);
    Codec<String> STRING = of(value -> value, data -> (String) data);

    /**
     * Returns data directly in this stub, unlike the library's Codec, which encodes through
     * DynamicOps into a DataResult; here a wrong type throws ClassCastException instead of giving
     * an error result.
     */
    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            List<Object> out = new ArrayList<>();
            for (A value : values) out.add(encode(value));
            return out;
        }, data -> {
            List<A> out = new ArrayList<>();
            for (Object element : (List<?>) data) out.add(decode(element));
            return out;
        });
    }
}
