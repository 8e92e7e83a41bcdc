/*
 * Client-side view of a BackpackScreenHandler: sizes the window from the menu's row count, draws
 * the background by stacking a header, one repeated slot-row strip and a footer from a single
 * texture, and adds icon buttons only for the features the menu reports. Three booleans copied
 * from the menu at construction mirror the toggle states. Each toggle button flips its mirror and
 * the menu's field and sends a field-less payload, and its isHoveredOrFocused override returns the
 * mirror, so the highlighted sprite means "on". Buttons are created in init, so their positions
 * follow the current centered origin.
 */
package calsanix.backpacks.screen;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.network.MatchPacketPayload;
import calsanix.backpacks.network.SortPacketPayload;
import calsanix.backpacks.network.ToggleFilterPayload;
import calsanix.backpacks.network.ToggleFlagPayload;
import calsanix.backpacks.network.ToggleMagneticPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class BackpackScreen extends AbstractContainerScreen<BackpackScreenHandler> {
    private static final Identifier TEXTURE = SimplifiedBackpacks.id("textures/gui/container/backpack.png");
    private final int rows;

    private boolean magneticState;
    private boolean filterState;
    private boolean flagState;

    public BackpackScreen(BackpackScreenHandler handler, Inventory inventory, Component title) {
        // Height is 114 px of header and footer plus 18 per row, matching the 17 + rows*18 + 97
        // drawn in extractBackground; e.g. 3 rows gives 168.
        super(handler, inventory, title, 176, 114 + handler.getRows() * 18);
        this.rows = handler.getRows();
        // Keeps the inventory label 94 px above the bottom edge whatever the row count, e.g. at 74
        // for 3 rows.
        this.inventoryLabelY = this.imageHeight - 94;

        // Initial toggle states come from the data the menu was built with; after this the screen
        // keeps its own copies for the icons.
        this.magneticState = handler.isMagneticEnabled();
        this.filterState = handler.isFilterEnabled();
        this.flagState = handler.isFlagHidden();
    }

    @Override
    protected void init() {
        super.init();

        // Top-left corner of the centered window; every button offset below is relative to it.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Sort and match buttons are added together and only when the menu allows sorting.
        if (this.menu.hasSort()) {
            this.addRenderableWidget(new ImageButton(x + 159, y + 5, 10, 10,
                    new WidgetSprites(SimplifiedBackpacks.id("container/backpack/sort"),
                            SimplifiedBackpacks.id("container/backpack/sort_highlighted")),
                    button -> ClientPlayNetworking.send(new SortPacketPayload()))
            ).setTooltip(Tooltip.create(Component.translatable("tooltip.backpack.screen.sort")));

            // y + 19 + rows*18 lands just below the last backpack row, 2 px into the footer (which
            // starts at 17 + rows*18); e.g. 1 row puts it at y + 37.
            this.addRenderableWidget(new ImageButton(x + 159, y + 19 + this.rows * 18, 10, 10,
                    new WidgetSprites(SimplifiedBackpacks.id("container/backpack/matching"),
                            SimplifiedBackpacks.id("container/backpack/matching_highlighted")),
                    button -> ClientPlayNetworking.send(new MatchPacketPayload()))
            ).setTooltip(Tooltip.create(Component.translatable("tooltip.backpack.screen.match")));
        }

        // Flag button moves left when the top-right spot is taken by sort or magnet
        if (this.menu.isPrideful()) {
            // 148 is 11 px left of 159, so the 10 px icon sits with a 1 px gap beside the sort or
            // magnet icon.
            int xCoords = this.menu.hasMagnetic() || this.menu.hasSort() ? 148 : 159;
            this.addRenderableWidget(
                    new ImageButton(x + xCoords, y + 5, 10, 10,
                            new WidgetSprites(SimplifiedBackpacks.id("container/backpack/prideful_on"), SimplifiedBackpacks.id("container/backpack/prideful_off")),
                            button -> {
                                // Reads the menu's value rather than flagState, then writes both
                                // so the menu and the icon agree before the packet is sent.
                                boolean newState = !this.menu.isFlagHidden();
                                this.menu.setFlagHidden(newState);
                                this.flagState = newState; // Visual state update
                                ClientPlayNetworking.send(new ToggleFlagPayload());
                            }) {
                        // WidgetSprites draws its second sprite (prideful_off) whenever this
                        // returns true, so a hidden flag shows prideful_off and mouse hover no
                        // longer changes the icon.
                        @Override
                        public boolean isHoveredOrFocused() {
                            // Force icon to flag state
                            return BackpackScreen.this.flagState;
                        }
                    }
            ).setTooltip(Tooltip.create(Component.translatable("tooltip.backpack.screen.flag")));
        }

        // Magnetic buttons
        if (this.menu.hasMagnetic()) {
            // Magnet toggle
            this.addRenderableWidget(
                    new ImageButton(x + 159, y + 5, 10, 10,
                            new WidgetSprites(SimplifiedBackpacks.id("container/backpack/magnetic_off"),
                                    SimplifiedBackpacks.id("container/backpack/magnetic")),
                            button -> {
                                // Unlike the flag button, the packet goes out before the local
                                // flip, and the new value comes from negating the screen's own
                                // copy, which is then pushed into the menu.
                                ClientPlayNetworking.send(new ToggleMagneticPayload());
                                this.magneticState = !this.magneticState;
                                this.menu.setMagneticEnabled(this.magneticState);
                            }) {
                        // True while magnetism is on, so the second sprite (magnetic) means on and
                        // magnetic_off means off, independent of hover.
                        @Override
                        public boolean isHoveredOrFocused() {
                            return BackpackScreen.this.magneticState;
                        }
                    }
            ).setTooltip(Tooltip.create(Component.translatable("tooltip.backpack.screen.magnet")));

            // Magnet filter toggle
            this.addRenderableWidget(
                    new ImageButton(x + 159, y + 19 + this.rows * 18, 10, 10,
                            new WidgetSprites(SimplifiedBackpacks.id("container/backpack/magnet_filter_off"),
                                    SimplifiedBackpacks.id("container/backpack/magnet_filter_on")),
                            button -> {
                                // Same send-then-flip pattern as the magnet toggle, with
                                // filterState driving the icon.
                                ClientPlayNetworking.send(new ToggleFilterPayload());
                                this.filterState = !this.filterState;
                                this.menu.setFilterEnabled(this.filterState);
                            }) {
                        @Override
                        public boolean isHoveredOrFocused() {
                            return BackpackScreen.this.filterState;
                        }
                    }
            ).setTooltip(Tooltip.create(Component.translatable("tooltip.backpack.screen.filter")));
        }
    }

    @Override
    public void extractRenderState(@NotNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void extractBackground(@NotNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractBackground(graphics, mouseX, mouseY, delta);

        // Same centered origin as in init, recomputed each frame.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // top header (17px)
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 0, this.imageWidth, 17, 256, 256);

        // middle slots (18px each row)
        for (int i = 0; i < this.rows; ++i) {
            // Every row samples the same 18 px strip at v=17, so any row count reuses one texture
            // row; row i is drawn at y + 17 + 18i.
            graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y + 17 + (i * 18), 0, 17, this.imageWidth, 18, 256, 256);
        }

        // bottom footer (97px)
        int footerStart = 17 + (this.rows * 18);
        // The footer comes from v=126 of the 256x256 sheet and is placed right after the last row,
        // so the drawn height equals imageHeight (17 + rows*18 + 97).
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y + footerStart, 0, 126, this.imageWidth, 97, 256, 256);
    }
}
