/*
 * Maps each backpack tier to its row count; getSize gives nine slots per row, e.g. DIAMOND's 6
 * rows make 54.
 */
package calsanix.backpacks.screen;

public enum BackpackUpgradeTier {
    GENERIC(1),
    COPPER(2),
    IRON(3),
    EMERALD(4),
    DIAMOND(6),
    NETHERITE(7);

    public final int rows;

    BackpackUpgradeTier(int rows) {
        this.rows = rows;
    }

    public int getSize() {
        return rows * 9;
    }
}
