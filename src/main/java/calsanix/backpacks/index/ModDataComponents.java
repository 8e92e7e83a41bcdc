/*
 * Registers the mod's item data components: eight boolean flags and one holding a
 * BackpackPrideType. Each boolean uses Codec.BOOL to be saved with the item stack and
 * ByteBufCodecs.BOOL to be sent over the network, so the flag is both stored and synchronized.
 * Every component lives under its own id in the mod namespace from SimplifiedBackpacks.id.
 */
package calsanix.backpacks.index;

import com.mojang.serialization.Codec;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.util.BackpackPrideType;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

public class ModDataComponents {

    public static final DataComponentType<Boolean> BACKPACK_OPEN = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("backpack_open"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    public static final DataComponentType<Boolean> CAN_SORT = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("can_sort"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    public static final DataComponentType<Boolean> IS_MAGNETIC = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("is_magnetic"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    public static final DataComponentType<Boolean> MAGNETIC_FILTER_ONLY = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("magnetic_filter_only"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    public static final DataComponentType<Boolean> MAGNETIC_ENABLED = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("magnetic_enabled"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    public static final DataComponentType<Boolean> IS_LUMINOUS = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("is_luminous"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    public static final DataComponentType<Boolean> IS_PRIDEFUL = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("is_prideful"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    /**
     * The field name and the registered id differ; saved stacks carry this component under the id
     * show_flag.
     */
    public static final DataComponentType<Boolean> HIDE_FLAG = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("show_flag"), DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
    /**
     * The pride type is saved as the enum constant's name and read back with valueOf, so renaming
     * a constant affects stacks saved under the old name, since valueOf throws on a name it does
     * not know. Only a persistent codec is set here, with no network codec.
     */
    public static final DataComponentType<BackpackPrideType> PRIDE_TYPE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, SimplifiedBackpacks.id("pride_type"), DataComponentType.<BackpackPrideType>builder().persistent(Codec.STRING.xmap(BackpackPrideType::valueOf, Enum::name)).build());

    /**
     * The body is empty; a call initializes the class so the static registrations above run.
     */
    public static void init() {}

}
