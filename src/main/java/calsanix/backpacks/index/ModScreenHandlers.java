/*
 * Defines the backpack menu type and the network data that a client needs to build its side of the
 * menu. The server fills a BackpackData, BACKPACK_DATA_CODEC writes it, and the client decodes it
 * and passes it to the BackpackScreenHandler constructor that takes data.
 */
package calsanix.backpacks.index;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.screen.BackpackScreenHandler;
import calsanix.backpacks.screen.BackpackUpgradeTier;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.inventory.MenuType;

public class ModScreenHandlers {

    /**
     * The tier is sent as its enum ordinal, followed by six booleans in a fixed order. For
     * example, the tier with ordinal 2 is written as the single varint byte 2, then six one-byte
     * flags. Both lambdas must keep the same order, and reordering the tier enum changes which
     * tier each number decodes to. An out-of-range ordinal makes the values() lookup throw. This
     * field must stay above BACKPACK, because BACKPACK's initializer reads it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BackpackData> BACKPACK_DATA_CODEC = StreamCodec.ofMember(
            (value, buf) -> {
                buf.writeVarInt(value.tier().ordinal());
                buf.writeBoolean(value.canSort());
                buf.writeBoolean(value.magnetic());
                buf.writeBoolean(value.prideful());
                buf.writeBoolean(value.magneticEnabled());
                buf.writeBoolean(value.filterEnabled());
                buf.writeBoolean(value.flagHidden());
            },
            buf -> new BackpackData(
                    BackpackUpgradeTier.values()[buf.readVarInt()],
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean()
            )
    );

    public static final MenuType<BackpackScreenHandler> BACKPACK = Registry.register(
            BuiltInRegistries.MENU,
            SimplifiedBackpacks.id("backpack"),
            new ExtendedMenuType<>((syncId, inventory, data) -> new BackpackScreenHandler(syncId, inventory, data), BACKPACK_DATA_CODEC)
    );

    /**
     * The method is empty, but calling it loads the class, which runs the static registration of
     * BACKPACK.
     */
    public static void init() {

    }

    public record BackpackData(BackpackUpgradeTier tier, boolean canSort, boolean magnetic, boolean prideful, boolean magneticEnabled, boolean filterEnabled, boolean flagHidden) {}
}
