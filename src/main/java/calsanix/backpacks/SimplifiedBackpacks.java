/*
 * Registers the mod's data components, items, sounds, blocks, block entities, menus,
 * client-to-server packets and a "backpacks_used" custom statistic at startup. It then hooks item
 * pickup so magnetic backpacks can absorb picked-up stacks. The handler runs only on the server
 * and shrinks the picked-up stack in place. Worn trinket backpacks get the first try, and
 * inventory backpacks are tried only if no trinket took anything.
 */
package calsanix.backpacks;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketsApi;

import calsanix.backpacks.event.PlayerPickupItemCallback;
import calsanix.backpacks.index.ModBlockEntities;
import calsanix.backpacks.index.ModBlocks;
import calsanix.backpacks.index.ModDataComponents;
import calsanix.backpacks.index.ModItems;
import calsanix.backpacks.index.ModPackets;
import calsanix.backpacks.index.ModScreenHandlers;
import calsanix.backpacks.index.ModSounds;
import calsanix.backpacks.item.BackpackItem;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimplifiedBackpacks implements ModInitializer {
	public static final String MOD_ID = "simplified-backpacks";

	public static Identifier id(String id)
	{
		return Identifier.fromNamespaceAndPath(MOD_ID, id);
	}
	public final static Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public final static Identifier BACKPACKS_USED = id("backpacks_used");

	@Override
	public void onInitialize() {
		ModDataComponents.init();

		ModItems.init();

		ModSounds.init();

		ModBlocks.init();

		ModBlockEntities.init();

		ModScreenHandlers.init();

		ModPackets.registerC2S();

		// The identifier is both key and value in the custom-stat registry, and the next line
		// creates its Stat entry with the default number formatter.
		Registry.register(BuiltInRegistries.CUSTOM_STAT, BACKPACKS_USED, BACKPACKS_USED);
		Stats.CUSTOM.get(BACKPACKS_USED, StatFormatter.DEFAULT);
		PlayerPickupItemCallback.EVENT.register((inventory, slot, pickedUpStack) -> {
			Player player = inventory.player;
			if (player.level().isClientSide())
				return InteractionResult.PASS;

			// Try trinket backpacks first — if found and consumed stack, we're done
			AtomicBoolean handled = new AtomicBoolean(false);
			TrinketAttachment attachment = TrinketsApi.getAttachment(player);
			attachment.forEach((slotAccess, trinketStack) -> {
				if (handled.get()) return;
				if (trinketStack.getItem() instanceof BackpackItem &&
						BackpackItem.isMagnetic(trinketStack) && BackpackItem.isMagneticEnabled(trinketStack)) {
					// Success is judged by a change in count, so a backpack that accepts nothing
					// lets the next worn magnetic backpack try.
					int before = pickedUpStack.getCount();
					BackpackItem.tryMagneticInsert(player, trinketStack, pickedUpStack);
					if (pickedUpStack.getCount() != before)
						handled.set(true);
				}
			});

			// If no trinket backpack consumed items, try inventory backpacks
			if (!handled.get() && !pickedUpStack.isEmpty()) {
				for (int i = 0; i < inventory.getContainerSize(); i++) {
					ItemStack stack = inventory.getItem(i);
					if (stack.getItem() instanceof BackpackItem && BackpackItem.isMagnetic(stack) && BackpackItem.isMagneticEnabled(stack)) {
						BackpackItem.tryMagneticInsert(player, stack, pickedUpStack);
						// Only the first magnetic, enabled backpack in slot order is tried, even
						// if it accepts nothing.
						break;
					}
				}
			}

			// SUCCESS is returned only when the whole stack was absorbed; any remainder gives
			// PASS.
			return pickedUpStack.isEmpty() ? InteractionResult.SUCCESS : InteractionResult.PASS;
		});

		LOGGER.info("Simplified Backpacks loaded!");
	}
}
