/*
 * Boots the game through the loader and links one server player to one client player. Then it
 * drives an iron backpack that has the sort and magnetic addons: it uses the item to open its
 * menu, adds four stacks to the player's inventory and presses the screen's first button, printing
 * the backpack rows before and after.
 */
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.screen.BackpackScreenHandler;

import java.util.List;

import net.fabricmc.loader.impl.Start;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Starts the game with the mod, then plays a player's part once: uses an iron backpack with the
 * sort and magnetic addons, picks a few stacks up and presses sort on its screen.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Start.main(args);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, new Level(false));
        LocalPlayer client = new LocalPlayer(new Level(true));
        // The client player takes the server player's UUID, so both sides stand for the same
        // player.
        client.setUUID(player.getUUID());
        Minecraft.getInstance().player = client;
        Minecraft.getInstance().setSingleplayerServer(server);

        ItemStack backpack = new ItemStack(ModItems.IRON_BACKPACK);
        backpack.set(ModDataComponents.CAN_SORT, true);
        backpack.set(ModDataComponents.IS_MAGNETIC, true);
        player.setItemInHand(InteractionHand.MAIN_HAND, backpack);
        // Using the item on the server sets player.containerMenu, which the next line casts; the
        // print after it reads the client's screen, so the open has to have reached the client as
        // well.
        backpack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        BackpackScreenHandler menu = (BackpackScreenHandler) player.containerMenu;
        System.out.println("Opened \"" + Minecraft.getInstance().screen.getTitle().getString() + "\": " + menu.getRows() + " rows");

        // Emerald appears twice, 40 each, so before sorting the same item can show up in more than
        // one entry.
        for (ItemStack picked : List.of(new ItemStack(Items.EMERALD, 40), new ItemStack(Items.DIAMOND, 3), new ItemStack(Items.AMETHYST_SHARD, 7), new ItemStack(Items.EMERALD, 40)))
            player.getInventory().add(picked);
        System.out.println("Picked up into it: " + contents(menu));

        ((Button) Minecraft.getInstance().screen.renderables.get(0)).onPress();
        System.out.println("Sorted: " + contents(menu));
    }

    /**
     * Lists only the first getRows()*9 slots, the rows of nine, and skips empty ones; a 3-row menu
     * reads slots 0 to 26, each as count and name such as "3 Diamond".
     */
    private static List<String> contents(BackpackScreenHandler menu) {
        return menu.slots.subList(0, menu.getRows() * 9).stream().filter(slot -> slot.hasItem())
                .map(slot -> slot.getItem().getCount() + " " + slot.getItem().getHoverName().getString()).toList();
    }
}
