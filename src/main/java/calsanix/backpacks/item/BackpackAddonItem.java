/*
 * Represents one kind of backpack addon, fixed by the BackpackAddonType given at construction, and
 * builds its tooltip from that type. Every addon shares one translated item name, so the type's
 * formatted name, always the first tooltip line, is what tells addons apart. The rest of the
 * tooltip depends on whether left shift is held.
 */
package calsanix.backpacks.item;

import com.mojang.blaze3d.platform.InputConstants;

import calsanix.backpacks.util.BackpackAddonType;
import calsanix.backpacks.util.TextUtils;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class BackpackAddonItem extends Item {
    /**
     * The NONE default only holds until the constructor assigns the given type.
     */
    private BackpackAddonType type = BackpackAddonType.NONE;

    public BackpackAddonItem(Properties settings, BackpackAddonType addonType) {
        super(settings);
        this.type = addonType;
    }

    @Override
    public Component getName(ItemStack stack) {
        // The stack and type are ignored, so every addon item shows the same name.
        return Component.translatable("item.simplified-backpacks.backpack_addon");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay displayComponent, Consumer<Component> textConsumer, TooltipFlag flag) {
        // Added before the shift check, so this line appears in both tooltip forms.
        textConsumer.accept(this.type.getFormattedName());
        // The full description, smithing hint and item name show only while left shift is held;
        // otherwise a single hint line names left shift.
        if (InputConstants.isKeyDown(InputConstants.KEY_LSHIFT)) {
            textConsumer.accept(CommonComponents.space().append(TextUtils.translatedDescriptionText(this.type.getDescription().getString())));
            textConsumer.accept(Component.translatable("tooltip.backpack.addon.smithingItem").withStyle(ChatFormatting.GRAY));
            textConsumer.accept(TextUtils.multi(CommonComponents.space(), TextUtils.literalDescriptionText("- "), this.type.getFormattedItemName()));
        } else {
            textConsumer.accept(CommonComponents.space().append(TextUtils.descriptionText(
                    TextUtils.multi("- ", "tooltip.backpack.addon.press", Component.translatable("key.keyboard.left.shift"),
                            "tooltip.backpack.addon.forMore"))));
        }
    }
}
