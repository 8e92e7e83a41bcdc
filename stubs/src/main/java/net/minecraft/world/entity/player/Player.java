// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final Map<Identifier, Integer> stats = new HashMap<>();
    private ItemStack offhand = ItemStack.EMPTY;
    private boolean shiftKeyDown;
    /**
     * The open menu, or null with none open.
     */
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
        else offhand = stack;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    /**
     * Follows the shift flag; the game reads the crouching pose.
     */
    public boolean isCrouching() {
        return shiftKeyDown;
    }

    public void awardStat(Identifier stat, int amount) {
        stats.merge(stat, amount, Integer::sum);
    }

    public int getStat(Identifier stat) {
        return stats.getOrDefault(stat, 0);
    }

    /**
     * Opens nothing, unlike the game, which opens the provider's menu.
     */
    public void openMenu(MenuProvider provider) {
    }

    /**
     * Sets null, where the game falls back to the player's inventory menu.
     */
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }
}
