// Stand-in for Minecraft's BlockStateProperties: the two the mod reads.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final BooleanProperty f_61362_ = BooleanProperty.create("waterlogged");

    private BlockStateProperties() {}
}
