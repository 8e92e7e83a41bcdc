package calsanix.backpacks;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

/**
 * The game around the mod, started once as the loader does: a server player and the client
 * player of the same UUID.
 */
public class TestWorld {
    static {
        FabricLoaderImpl.start();
    }

    public final MinecraftServer server = new MinecraftServer();
    public final Level level = new Level(false);
    public final Level clientLevel = new Level(true);
    public final ServerPlayer player = new ServerPlayer(server, level);
    public final LocalPlayer clientPlayer = new LocalPlayer(clientLevel);

    public TestWorld() {
        clientPlayer.setUUID(player.getUUID());
        Minecraft.getInstance().player = clientPlayer;
        Minecraft.getInstance().screen = null;
        Minecraft.getInstance().setSingleplayerServer(server);
    }

    /**
     * A backpack of this item with the named addon components set true.
     */
    @SafeVarargs
    public static ItemStack backpack(Item item, DataComponentType<Boolean>... addons) {
        ItemStack stack = new ItemStack(item);
        for (var addon : addons) stack.set(addon, true);
        return stack;
    }

    /**
     * Sets the backpack's contents, slot by slot from the first.
     */
    public static ItemStack withContents(ItemStack backpack, ItemStack... contents) {
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(contents)));
        return backpack;
    }

    /**
     * The player's chest/back trinket slot.
     */
    public static TrinketSlotAccess back(Player player) {
        return TrinketsApi.getAttachment(player).equipped(stack -> true, false).get(0);
    }
}
