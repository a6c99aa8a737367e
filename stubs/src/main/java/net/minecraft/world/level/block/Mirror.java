// Stand-in for Minecraft's Mirror: the rotation that mirrors a facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Rotation m_54846_(Direction direction) {
        boolean alongZ = direction == Direction.NORTH || direction == Direction.SOUTH;
        return switch (this) {
            case NONE -> Rotation.NONE;
            case LEFT_RIGHT -> alongZ ? Rotation.CLOCKWISE_180 : Rotation.NONE;
            // Up and down also give 180 here; Minecraft turns only X-axis facings this way.
            case FRONT_BACK -> alongZ ? Rotation.NONE : Rotation.CLOCKWISE_180;
        };
    }
}
