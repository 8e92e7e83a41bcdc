// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagFiles;
import net.minecraft.tags.TagKey;

/**
 * An item, a count and the components set on top of the item's defaults.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /**
     * Saves an empty stack as an empty tag.
     */
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::save, data -> parse((CompoundTag) data));

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();
    private int popTime;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public boolean isEmpty() {
        return this == EMPTY || item == Items.AIR || count <= 0;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        copy.popTime = popTime;
        return copy;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copy();
        part.setCount(taken);
        shrink(taken);
        return part;
    }

    public int getMaxStackSize() {
        // Read from the item only, so no component on the stack can change it, unlike the game.
        return getItem().maxStackSize;
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (patch.containsKey(type)) return (T) patch.get(type);
        return (T) getItem().components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        patch.put(type, value);
        return old;
    }

    private Map<DataComponentType<?>, Object> components() {
        Map<DataComponentType<?>, Object> all = new LinkedHashMap<>(getItem().components);
        all.putAll(patch);
        return all;
    }

    public boolean is(TagKey<Item> tag) {
        return TagFiles.contains(tag, getItem());
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    public void setPopTime(int popTime) {
        this.popTime = popTime;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!isSameItem(a, b)) return false;
        return a.isEmpty() && b.isEmpty() || a.components().equals(b.components());
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        if (isEmpty()) return tag;
        tag.put("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.put("count", count);
        CompoundTag components = new CompoundTag();
        patch.forEach((type, value) -> {
            Codec codec = type.codec();
            if (codec != null && !Objects.equals(value, item.components.get(type)))
                components.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), codec.encode(value));
        });
        tag.put("components", components);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ItemStack parse(CompoundTag tag) {
        if (tag.get("id") == null) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) tag.get("id"))), (Integer) tag.get("count"));
        CompoundTag components = (CompoundTag) tag.get("components");
        for (String id : components.keySet()) {
            DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(id));
            stack.patch.put(type, type.codec().decode(components.get(id)));
        }
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
