/*
 * Registers the serverbound backpack packets and the server code that answers each one. Each
 * receiver queues its work on the server, and the five menu packets act only if the player's open
 * menu is a BackpackScreenHandler, so a packet sent after the screen closed does nothing. The
 * three toggle packets flip a setting either on a placed backpack's block entity or on the
 * backpack item stack, then copy the stored value into the handler. Sort and match hand off to the
 * handler and play a sound. The open packet builds a menu from a backpack found in the player's
 * trinket slots.
 */
package calsanix.backpacks.index;

import calsanix.backpacks.SimplifiedBackpacks;
import calsanix.backpacks.block.entity.BackpackBlockEntity;
import calsanix.backpacks.item.BackpackItem;
import calsanix.backpacks.network.MatchPacketPayload;
import calsanix.backpacks.network.OpenBackpackPayload;
import calsanix.backpacks.network.SortPacketPayload;
import calsanix.backpacks.network.ToggleFilterPayload;
import calsanix.backpacks.network.ToggleFlagPayload;
import calsanix.backpacks.network.ToggleMagneticPayload;
import calsanix.backpacks.screen.BackpackScreenHandler;
import calsanix.backpacks.util.BackpackUtils;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ModPackets {

    /**
     * The payload types are registered before any receiver because Fabric requires a type to be
     * registered before a receiver can be bound to its ID.
     */
    public static void registerC2S() {
        PayloadTypeRegistry.serverboundPlay().register(OpenBackpackPayload.ID, OpenBackpackPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SortPacketPayload.ID, SortPacketPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(MatchPacketPayload.ID, MatchPacketPayload.CODEC);

        PayloadTypeRegistry.serverboundPlay().register(ToggleMagneticPayload.ID, ToggleMagneticPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ToggleFilterPayload.ID, ToggleFilterPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ToggleFlagPayload.ID, ToggleFlagPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(ToggleFilterPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                if (player.containerMenu instanceof BackpackScreenHandler handler) {
                    ItemStack stack = handler.getBackpackStack();

                    // An empty backpack stack sends the toggle to the handler's inventory, but
                    // only when that inventory is a BackpackBlockEntity. With any other inventory
                    // nothing changes, yet the click sound below still plays.
                    if (stack.isEmpty()) {
                        if (handler.getInventory() instanceof BackpackBlockEntity backpackBE) {
                            backpackBE.setFilterEnabled(!backpackBE.isFilterEnabled());
                            // The value is read back after setting it, so the handler shows what
                            // the block entity actually stored.
                            handler.setFilterEnabled(backpackBE.isFilterEnabled());
                        }
                    } else if (stack.getItem() instanceof BackpackItem) {
                        BackpackItem.toggleFilter(stack);
                        // The handler is updated from the stack's stored value rather than from a
                        // local guess, which keeps the screen in step with the item data.
                        handler.setFilterEnabled(BackpackItem.isFilterOnly(stack));
                    }

                    player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.4f, 1.1f);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ToggleMagneticPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                if (player.containerMenu instanceof BackpackScreenHandler handler) {
                    ItemStack stack = handler.getBackpackStack();

                    if (stack.isEmpty()) {
                        if (handler.getInventory() instanceof BackpackBlockEntity backpackBE) {
                            // The new state is computed once and passed to both the block entity
                            // and the handler, so the two cannot differ.
                            boolean newState = !backpackBE.isMagneticEnabled();
                            backpackBE.setMagneticEnabled(newState);
                            handler.setMagneticEnabled(newState);
                        }
                    } else if (stack.getItem() instanceof BackpackItem) {
                        BackpackItem.toggleMagnetic(stack);
                        handler.setMagneticEnabled(BackpackItem.isMagneticEnabled(stack));
                    }

                    player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.4f, 1.0f);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ToggleFlagPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                if (player.containerMenu instanceof BackpackScreenHandler handler) {

                    ItemStack stack = handler.getBackpackStack();

                    if (stack.isEmpty()) {
                        if (handler.getInventory() instanceof BackpackBlockEntity backpackBE) {
                            // A hidden flag becomes shown and a shown one becomes hidden, and the
                            // handler then copies the stored result.
                            backpackBE.setFlagHidden(!backpackBE.isFlagHidden());
                            handler.setFlagHidden(backpackBE.isFlagHidden());
                        }

                    } else if (stack.getItem() instanceof BackpackItem) {
                        BackpackItem.toggleFlag(stack);
                        handler.setFlagHidden(BackpackItem.hideFlag(stack));
                    }
                    player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.4f, 1.1f);
                }
            });
        });

        // Match and sort differ only in the handler method they call and share the same sort
        // sound.
        ServerPlayNetworking.registerGlobalReceiver(MatchPacketPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                if (context.player().containerMenu instanceof BackpackScreenHandler handler) {
                    handler.matchInventory();

                    Player player = context.player();
                    // Passing null as the excluded player makes the sound play for everyone
                    // nearby, including the sender, at the player's position.
                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                            ModSounds.BACKPACK_SORT, SoundSource.PLAYERS, 0.5f, 1.0f);

                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(SortPacketPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                if (context.player().containerMenu instanceof BackpackScreenHandler handler) {
                    handler.sortInventory();

                    Player player = context.player();
                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                            ModSounds.BACKPACK_SORT, SoundSource.PLAYERS, 0.5f, 1.0f);

                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(OpenBackpackPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();

                // Only the trinket slots are searched, so a backpack carried anywhere else is not
                // opened by this packet.
                ItemStack stack = BackpackUtils.findBackpackInTrinkets(player);

                // If the found stack is not a BackpackItem, for example an empty stack, no menu
                // opens, no sound plays and no stat is awarded.
                if (stack.getItem() instanceof BackpackItem backpackItem) {
                    // This container is captured by the provider below, so the server handler
                    // works directly on the backpack's inventory.
                    SimpleContainer inventory = backpackItem.getInventory(stack);

                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                            ModSounds.BACKPACK_OPEN, SoundSource.PLAYERS, 0.5f, 1.0f);
                    player.awardStat(SimplifiedBackpacks.BACKPACKS_USED, 1);

                    // An ExtendedMenuProvider opens the menu on the server through createMenu and
                    // sends getScreenOpeningData to the client, which builds its own handler from
                    // that data.
                    player.openMenu(new ExtendedMenuProvider<>() {
                        @Override
                        public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
                            // The server handler also receives the container and the stack itself,
                            // so later toggles and sorts write back to this backpack.
                            return new BackpackScreenHandler(syncId, playerInventory, inventory, stack,
                                    backpackItem.getTier(), backpackItem.canSort(stack), backpackItem.magnetic(stack),
                                    backpackItem.prideful(stack), BackpackItem.isMagneticEnabled(stack), BackpackItem.isFilterOnly(stack),
                                    BackpackItem.hideFlag(stack));
                        }

                        @Override
                        public ModScreenHandlers.BackpackData getScreenOpeningData(ServerPlayer player) {
                            // These values must match the flags passed to createMenu, or the
                            // client screen would show a different tier or different toggles than
                            // the server enforces.
                            return new ModScreenHandlers.BackpackData(
                                    backpackItem.getTier(),
                                    backpackItem.canSort(stack),
                                    backpackItem.magnetic(stack),
                                    backpackItem.prideful(stack),
                                    BackpackItem.isMagneticEnabled(stack),
                                    BackpackItem.isFilterOnly(stack),
                                    BackpackItem.hideFlag(stack)
                            );
                        }

                        @Override
                        public Component getDisplayName() {
                            // The hover name includes any custom name, so a renamed backpack shows
                            // that name as the screen title.
                            return stack.getHoverName();
                        }
                    });
                }
            });
        });
    }
}
