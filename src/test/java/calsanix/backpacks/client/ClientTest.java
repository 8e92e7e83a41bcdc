/*
 * Tests the client half of the mod in a fresh TestWorld. It covers the registered block-entity
 * renderer, model layers, open key, trinket renderers and menu screen, and checks that the open
 * key opens a worn backpack on both sides and nothing when none is worn. It also checks what the
 * worn and placed renderers submit for each mix of pride, hidden-flag and luminous addons, and
 * that the player render state carries the UUID. Submissions are read back through drawn, which
 * labels each part by its children.
 */
package calsanix.backpacks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.client.TrinketRendererRegistry;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.TestWorld;
import calsanix.backpacks.block.BackpackBlock;
import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.client.render.PlayerUuidRenderState;
import calsanix.backpacks.client.render.block.BackpackBlockEntityRenderer;
import calsanix.backpacks.client.render.trinket.BackpackTrinketRenderer;
import calsanix.backpacks.index.ModBlockEntities;
import calsanix.backpacks.index.ModBlocks;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.index.ModScreenHandlers;
import calsanix.backpacks.screen.BackpackScreen;
import calsanix.backpacks.screen.BackpackScreenHandler;
import calsanix.backpacks.screen.BackpackUpgradeTier;
import calsanix.backpacks.util.BackpackPrideType;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * TestWorld clears the client screen and player for each test, so an open screen left by an
     * earlier test does not carry over.
     */
    private final TestWorld world = new TestWorld();

    /**
     * Builds every registered block-entity renderer from a fresh context and takes the one for the
     * backpack type.
     */
    private static BlockEntityRenderer<?, ?> blockRenderer() {
        return BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.BACKPACK);
    }

    /**
     * The key is read in the client tick, so a click needs a tick after it to have any effect.
     */
    private static void pressOpenKey() {
        KeyMapping.click(InputConstants.KEY_B);
        Minecraft.getInstance().tick();
    }

    /**
     * Puts the stack in the player's back trinket slot and returns the slot; its get gives the
     * stack as actually stored.
     */
    private static TrinketSlotAccess wear(Player player, ItemStack stack) {
        TrinketSlotAccess slot = TestWorld.back(player);
        slot.set(stack);
        return slot;
    }

    @Test
    void clientStartRegistersRenderersKeyTickHandlerAndScreen() {
        assertInstanceOf(BackpackBlockEntityRenderer.class, blockRenderer());
        assertTrue(ModelLayerRegistry.PROVIDERS.keySet().containsAll(List.of(SimplifiedBackpacksClient.BACKPACK_LAYER, SimplifiedBackpacksClient.PRIDE_LAYER)));

        KeyMapping key = KeyMapping.ALL.get("key.simplified-backpacks.open");
        assertEquals(InputConstants.KEY_B, key.getDefaultKey());
        // The key's category is keyed by the mod's own backpack id.
        assertEquals(SimplifiedBackpacks.id("backpack"), key.getCategory().id());
        pressOpenKey();
        // After the tick the click has been used up, so nothing is left to consume.
        assertFalse(key.consumeClick());

        // One renderer instance serves all six backpack items.
        var renderer = TrinketRendererRegistry.getRenderer(ModItems.BACKPACK).orElseThrow();
        assertInstanceOf(BackpackTrinketRenderer.class, renderer);
        for (Item item : List.of(ModItems.COPPER_BACKPACK, ModItems.IRON_BACKPACK, ModItems.EMERALD_BACKPACK, ModItems.DIAMOND_BACKPACK, ModItems.NETHERITE_BACKPACK))
            assertSame(renderer, TrinketRendererRegistry.getRenderer(item).orElseThrow());

        // Client-side constructor that takes only opening data: GENERIC tier with all six flags
        // false.
        var menu = new BackpackScreenHandler(1, world.clientPlayer.getInventory(),
                new ModScreenHandlers.BackpackData(BackpackUpgradeTier.GENERIC, false, false, false, false, false, false));
        assertInstanceOf(BackpackScreen.class, MenuScreens.create(ModScreenHandlers.BACKPACK, menu, world.clientPlayer.getInventory(), Component.literal("")));
    }

    @Test
    void openKeyOpensTheWornBackpackAndNothingWithNoneWorn() {
        // With nothing worn, the key opens no menu on the server and no screen on the client.
        pressOpenKey();
        assertNull(world.player.containerMenu);
        assertNull(Minecraft.getInstance().screen);

        // Server and client players each wear their own diamond backpack.
        ItemStack serverCopy = wear(world.player, new ItemStack(ModItems.DIAMOND_BACKPACK)).get();
        ItemStack clientCopy = wear(world.clientPlayer, new ItemStack(ModItems.DIAMOND_BACKPACK)).get();
        pressOpenKey();

        // Opening marks the client's stack with BACKPACK_OPEN.
        assertTrue(clientCopy.getOrDefault(ModDataComponents.BACKPACK_OPEN, false));
        // The server menu holds the very stack in the server slot, so changes land on the worn
        // backpack.
        assertSame(serverCopy, ((BackpackScreenHandler) world.player.containerMenu).getBackpackStack());
        assertEquals(1, world.player.getStat(SimplifiedBackpacks.BACKPACKS_USED));
        // A diamond backpack opens with six rows.
        assertEquals(6, ((BackpackScreenHandler) world.clientPlayer.containerMenu).getRows());
        assertInstanceOf(BackpackScreen.class, Minecraft.getInstance().screen);
    }

    /**
     * What each submitted part is (a strap with its strap box's width) and its texture.
     */
    private static List<String> drawn(SubmitNodeCollector collector) {
        return collector.submissions.stream().map(s -> {
            ModelPart part = s.part();
            // The strap width is taken from the second cube of the mesh child; a box from x -4.5
            // to 4.5 prints as "strap 9.0".
            var box = part.hasChild("mesh") ? part.getChild("mesh").cubes.get(1) : null;
            String name = box != null ? String.format("strap %.1f", box.maxX() - box.minX())
                    : part.hasChild("flag_r1") ? "flag" : "lantern";
            return name + " " + s.renderType().texture().getPath();
        }).toList();
    }

    /**
     * Renders the backpack as worn by the client player over a chest item, using a model with only
     * an empty body part. The closing check requires the renderer to pop every pose it pushed.
     */
    private List<String> wornOver(Item chest, ItemStack backpack) {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("body", CubeListBuilder.create(), PartPose.ZERO);
        AvatarRenderState state = new AvatarRenderState();
        state.chestEquipment = new ItemStack(chest);
        PoseStack poseStack = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        TrinketRendererRegistry.getRenderer(backpack.getItem()).orElseThrow().submit(backpack, wear(world.clientPlayer, backpack),
                new HumanoidModel<>(LayerDefinition.create(mesh, 64, 64).bakeRoot()), poseStack, collector, 0xF000F0, state, 0, 0);
        assertTrue(poseStack.isEmpty());
        return drawn(collector);
    }

    @Test
    void wornBackpackDrawsItsStrapFlagAndLantern() {
        // Prideful and luminous give three parts in this order: a strap, a flag with the GAY
        // texture and a lantern; the strap and lantern use the tier's block texture.
        ItemStack pride = TestWorld.backpack(ModItems.DIAMOND_BACKPACK, ModDataComponents.IS_PRIDEFUL, ModDataComponents.IS_LUMINOUS);
        pride.set(ModDataComponents.PRIDE_TYPE, BackpackPrideType.GAY);
        assertEquals(List.of("strap 9.0 textures/block/diamond_backpack.png", "flag textures/entity/backpack/pride/gay.png",
                "lantern textures/block/diamond_backpack.png"), wornOver(Items.AIR, pride));

        // Over an iron chestplate the strap is wider, 10.7 against 9.0, and a hidden flag is not
        // drawn even though the backpack is prideful.
        ItemStack hidden = TestWorld.backpack(ModItems.DIAMOND_BACKPACK, ModDataComponents.IS_PRIDEFUL, ModDataComponents.HIDE_FLAG);
        assertEquals(List.of("strap 10.7 textures/block/diamond_backpack.png"), wornOver(Items.IRON_CHESTPLATE, hidden));
        // An elytra in the chest slot keeps the plain 9.0 strap.
        assertEquals(List.of("strap 9.0 textures/block/diamond_backpack.png"), wornOver(Items.ELYTRA, new ItemStack(ModItems.DIAMOND_BACKPACK)));
    }

    /**
     * Places an iron backpack facing east at a separate x for each call and sets its pride flags
     * with TRANS. Then it extracts and submits its render state with the camera at the origin.
     */
    @SuppressWarnings("unchecked")
    private SubmitNodeCollector placed(int x, boolean prideful, boolean hidden) {
        BlockPos pos = new BlockPos(x, 64, 0);
        world.level.setBlock(pos, ModBlocks.IRON_BACKPACK.defaultBlockState().setValue(BackpackBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        BackpackBlockEntity be = (BackpackBlockEntity) world.level.getBlockEntity(pos);
        be.setPrideful(prideful);
        be.setFlagHidden(hidden);
        be.setPrideType(BackpackPrideType.TRANS);
        var renderer = (BlockEntityRenderer<BackpackBlockEntity, BlockEntityRenderState>) blockRenderer();
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(be, state, 0, new Vec3(0, 0, 0), null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector;
    }

    @Test
    void placedBackpackDrawsItsFlagTurnedToItsFacingOnlyWhenPridefulAndShown() {
        SubmitNodeCollector shown = placed(0, true, false);
        // The placed renderer submits a single part here, the flag.
        assertEquals(List.of("flag textures/entity/backpack/pride/trans.png"), drawn(shown));
        // Expected pose: move to (0.5, 0.35, 0.5) in the block, turn -90 degrees about Y for EAST,
        // then turn half a circle about Z; the comparison allows 1e-5.
        Matrix4f east = new Matrix4f().translate(0.5f, 0.35f, 0.5f).rotateY((float) Math.toRadians(-90)).rotateZ((float) Math.PI);
        assertTrue(east.equals(shown.submissions.get(0).pose(), 1e-5f));

        // Nothing is drawn when the backpack is not prideful, or when it is prideful but its flag
        // is hidden.
        assertEquals(List.of(), drawn(placed(1, false, false)));
        assertEquals(List.of(), drawn(placed(2, true, true)));
    }

    @Test
    void playerRenderStateCarriesThePlayersUuid() {
        AvatarRenderState state = new AvatarRenderState();
        // Extraction fills in the UUID, which is read back by casting the vanilla state to
        // PlayerUuidRenderState.
        new AvatarRenderer().extractRenderState(world.clientPlayer, state, 0);
        assertEquals(world.clientPlayer.getUUID(), ((PlayerUuidRenderState) state).getPlayerUuid());
    }
}
