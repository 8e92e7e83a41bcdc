/*
 * Client-side setup: registers the block entity renderer and two model layers, polls the
 * open-backpack key binding each client tick, and registers one shared trinket renderer for all
 * six backpack items. It also initialises the key bindings and links the backpack menu type to its
 * screen. A key press marks the worn backpack open locally, then asks the server to open it.
 */
package calsanix.backpacks.client;

import eu.pb4.trinkets.api.client.TrinketRendererRegistry;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.client.index.ModBinds;
import calsanix.backpacks.client.render.block.BackpackBlockEntityRenderer;
import calsanix.backpacks.client.render.trinket.BackpackModel;
import calsanix.backpacks.client.render.trinket.BackpackTrinketRenderer;
import calsanix.backpacks.client.render.trinket.PrideFlagModel;
import calsanix.backpacks.index.ModBlockEntities;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.index.ModScreenHandlers;
import calsanix.backpacks.network.OpenBackpackPayload;
import calsanix.backpacks.screen.BackpackScreen;
import calsanix.backpacks.util.BackpackUtils;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.item.ItemStack;

public class SimplifiedBackpacksClient implements ClientModInitializer {
    /**
     * Both layers share the "backpack" identifier and differ only by layer name: main is built
     * from BackpackModel and pride from PrideFlagModel.
     */
    public static final ModelLayerLocation BACKPACK_LAYER = new ModelLayerLocation(SimplifiedBackpacks.id("backpack"), "main");
    public static final ModelLayerLocation PRIDE_LAYER = new ModelLayerLocation(SimplifiedBackpacks.id("backpack"), "pride");

    @Override
    public void onInitializeClient() {
        BlockEntityRenderers.register(ModBlockEntities.BACKPACK, BackpackBlockEntityRenderer::new);
        ModelLayerRegistry.registerModelLayer(BACKPACK_LAYER, BackpackModel::getTexturedModelData);
        ModelLayerRegistry.registerModelLayer(PRIDE_LAYER, PrideFlagModel::getPrideModelData);

        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // consumeClick returns true once for each queued press, so every press is handled
            // once, at the end of a tick.
            if (ModBinds.OPEN_BACKPACK.consumeClick()) {
                // There may be no player yet, such as before joining a world, and the press is
                // then consumed without effect.
                if (client.player == null) return;
                // Mark the worn backpack as open client-side
                ItemStack stack = BackpackUtils.findBackpackInTrinkets(client.player);
                // The flag is set only on the client's stack, and the payload is sent even when no
                // worn backpack is found.
                if (stack != null && !stack.isEmpty()) {
                    stack.set(ModDataComponents.BACKPACK_OPEN, true);
                }
                ClientPlayNetworking.send(new OpenBackpackPayload());
            }
        });

        // One renderer instance serves all six items, so any state it keeps between renders is
        // shared by them.
        BackpackTrinketRenderer sharedRenderer = new BackpackTrinketRenderer();
        TrinketRendererRegistry.registerRenderer(ModItems.BACKPACK, sharedRenderer);
        TrinketRendererRegistry.registerRenderer(ModItems.COPPER_BACKPACK, sharedRenderer);
        TrinketRendererRegistry.registerRenderer(ModItems.IRON_BACKPACK, sharedRenderer);
        TrinketRendererRegistry.registerRenderer(ModItems.EMERALD_BACKPACK, sharedRenderer);
        TrinketRendererRegistry.registerRenderer(ModItems.DIAMOND_BACKPACK, sharedRenderer);
        TrinketRendererRegistry.registerRenderer(ModItems.NETHERITE_BACKPACK, sharedRenderer);

        ModBinds.init();

        // Links the backpack menu type to BackpackScreen, so opening that menu on the client
        // builds this screen.
        MenuScreens.register(ModScreenHandlers.BACKPACK, BackpackScreen::new);
    }
}
