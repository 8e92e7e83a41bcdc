// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.get(key) instanceof Boolean value ? value : fallback;
    }

    public String getStringOr(String key, String fallback) {
        return tag.get(key) instanceof String value ? value : fallback;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object data = tag.get(key);
        // Empty only for a missing key; Minecraft also returns empty when decoding fails.
        return data == null ? Optional.empty() : Optional.of(codec.decode(data));
    }
}
