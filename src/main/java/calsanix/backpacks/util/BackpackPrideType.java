/*
 * Lists the pride flag variants a backpack can show, each pairing a texture identifier with a
 * translatable display name. Declaration order defines the cycle that next and previous step
 * through, so reordering the constants changes that cycle and every ordinal.
 */
package calsanix.backpacks.util;

import calsanix.backpacks.SimplifiedBackpacks;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public enum BackpackPrideType {
    PROGRESS("textures/entity/backpack/pride/progress.png", Component.translatable("pride.simplified-backpacks.progress")),
    LESBIAN("textures/entity/backpack/pride/lesbian.png", Component.translatable("pride.simplified-backpacks.lesbian")),
    GAY("textures/entity/backpack/pride/gay.png", Component.translatable("pride.simplified-backpacks.gay")),
    BI("textures/entity/backpack/pride/bi.png", Component.translatable("pride.simplified-backpacks.bi")),
    TRANS("textures/entity/backpack/pride/trans.png", Component.translatable("pride.simplified-backpacks.trans")),
    INTERSEX("textures/entity/backpack/pride/intersex.png", Component.translatable("pride.simplified-backpacks.intersex")),
    PANSEXUAL("textures/entity/backpack/pride/pansexual.png", Component.translatable("pride.simplified-backpacks.pansexual")),
    NON_BINARY("textures/entity/backpack/pride/non_binary.png", Component.translatable("pride.simplified-backpacks.non_binary"));

    public final Identifier texture;
    public final Component translation;

    /**
     * The texture path is resolved through SimplifiedBackpacks.id once, when the constant is
     * created.
     */
    BackpackPrideType(String path, Component translation) {
        this.texture = SimplifiedBackpacks.id(path);
        this.translation = translation;
    }

    /**
     * Steps forward by ordinal; the modulo takes the last constant, NON_BINARY at 7, back to
     * PROGRESS at 0.
     */
    public BackpackPrideType next() {
        return BackpackPrideType.values()[(this.ordinal() + 1) % BackpackPrideType.values().length];
    }

    /**
     * Adding the length before the modulo keeps the operand non-negative, since Java's % can
     * return a negative value: PROGRESS gives (0 - 1 + 8) % 8 = 7, which is NON_BINARY.
     */
    public BackpackPrideType previous() {
        // wrap around to the last type when at the first one
        return BackpackPrideType.values()[(this.ordinal() - 1 + BackpackPrideType.values().length) % BackpackPrideType.values().length];
    }
}
