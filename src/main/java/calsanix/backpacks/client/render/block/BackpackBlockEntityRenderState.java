/*
 * Carries the values the backpack block renderer copies out of the block entity each frame, so
 * drawing reads only this snapshot.
 */
package calsanix.backpacks.client.render.block;

import calsanix.backpacks.util.BackpackPrideType;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.Direction;

public class BackpackBlockEntityRenderState extends BlockEntityRenderState {
    public BackpackPrideType prideType = BackpackPrideType.PROGRESS;
    public boolean isPrideful = false;
    public boolean hideFlag = false;
    public Direction facing = Direction.NORTH;
}
