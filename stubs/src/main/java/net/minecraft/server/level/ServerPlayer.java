// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, Level level) {
        super(level);
        this.server = server;
        server.players.add(this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Builds the server menu; the client player of the same UUID, if any, gets its menu from the
     * opening data and a screen for it.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(MenuProvider provider) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        containerMenu = menu;
        Minecraft client = Minecraft.getInstance();
        // Only the local client player of the same UUID gets a menu, built straight from the
        // encoded data with no packet; Minecraft sends an open-screen packet to that player's
        // connection.
        if (!(provider instanceof ExtendedMenuProvider extended) || !(menu.getType() instanceof ExtendedMenuType type)
                || client.player == null || !client.player.getUUID().equals(getUUID())) return;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        type.streamCodec().encode(buf, extended.getScreenOpeningData(this));
        AbstractContainerMenu clientMenu = type.create(containerCounter, client.player.getInventory(), type.streamCodec().decode(buf));
        client.player.containerMenu = clientMenu;
        menu.remote = clientMenu;
        menu.broadcastChanges();
        client.setScreen(MenuScreens.create(type, clientMenu, client.player.getInventory(), provider.getDisplayName()));
    }
}
