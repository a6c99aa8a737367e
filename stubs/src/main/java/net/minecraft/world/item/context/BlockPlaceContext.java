// Stand-in for Minecraft's BlockPlaceContext: places in the clicked block if replaceable, else against its face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext context) {
        // The hit location becomes the block's centre here, while Minecraft keeps the player's
        // actual hit point.
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
                new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.m_82512_(context.getClickedPos()), context.getClickedFace(), context.getClickedPos(), false));
        BlockPos clicked = context.getClickedPos();
        pos = context.getLevel().m_8055_(clicked).m_247087_() ? clicked : clicked.relative(context.getClickedFace());
    }

    @Override public BlockPos getClickedPos() { return pos; }
}
