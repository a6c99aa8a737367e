/*
 * Marks the extra cells of a multi-block workstation by storing, in three block-state integers,
 * each part's offset from a controller block. Shape, interaction and break queries all work back
 * from the part's own position to that controller. Horizontal offsets are biased so that stored
 * values 0..6 mean -3..3, while the vertical offset 0..3 is stored as is. While the controller
 * position holds a WorkstationBlock, shapes come from its partShape and clicks open its menu;
 * otherwise fixed fallbacks are returned. Breaking a part on the server also destroys the
 * controller.
 */
package com.belbelor.projectdawn;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WorkstationPartBlock extends Block {
    // Horizontal offsets are stored shifted by this bias so negative values fit the property range.
    public static final int OFFSET_BIAS = 3;
    /**
     * The decoded dx and dz span -3..+3 around the controller, but dy is unbiased, so parts sit
     * only at or up to three layers above it.
     */
    public static final IntegerProperty DX = IntegerProperty.m_61631_("dx", 0, 6);
    public static final IntegerProperty DY = IntegerProperty.m_61631_("dy", 0, 3);
    public static final IntegerProperty DZ = IntegerProperty.m_61631_("dz", 0, 6);

    public WorkstationPartBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state decodes to offset (0,0,0), which makes a part point at its own
        // position until placement code sets real values.
        m_49959_(this.f_49792_.m_61090_().m_61124_(DX, OFFSET_BIAS).m_61124_(DY, 0).m_61124_(DZ, OFFSET_BIAS));
    }

    /**
     * Callers must pass offsets in -3..3; for example -2 encodes to 1, and anything outside that
     * range falls outside the property's 0..6 range.
     */
    public static int encodeOffset(int value) {
        return value + OFFSET_BIAS;
    }

    private static int decodeOffset(int value) {
        return value - OFFSET_BIAS;
    }

    private static int dx(BlockState state) {
        return decodeOffset(state.m_61143_(DX));
    }

    private static int dz(BlockState state) {
        return decodeOffset(state.m_61143_(DZ));
    }

    /**
     * Subtracts the decoded offset from the part position; for example a part at (10,65,7) with
     * DX=5, DY=1, DZ=2 has offset (2,1,-1), giving a controller at (8,64,8).
     */
    public BlockPos controllerPos(BlockPos partPos, BlockState state) {
        return partPos.m_7918_(-dx(state), -state.m_61143_(DY), -dz(state));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        BlockPos controllerPos = controllerPos(pos, state);
        BlockState controllerState = level.m_8055_(controllerPos);
        if (controllerState.m_60734_() instanceof WorkstationBlock workstation) {
            // This override and the next one differ only in the final flag and in their fallback,
            // so partShape can supply a different shape for each query.
            return workstation.partShape(controllerState, dx(state), state.m_61143_(DY), dz(state), false);
        }
        // This fallback is reached when the controller cell no longer holds a WorkstationBlock.
        return Shapes.m_83144_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        BlockPos controllerPos = controllerPos(pos, state);
        BlockState controllerState = level.m_8055_(controllerPos);
        if (controllerState.m_60734_() instanceof WorkstationBlock workstation) {
            return workstation.partShape(controllerState, dx(state), state.m_61143_(DY), dz(state), true);
        }
        return Shapes.m_83040_();
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockPos controllerPos = controllerPos(pos, state);
        BlockState controllerState = level.m_8055_(controllerPos);
        if (controllerState.m_60734_() instanceof WorkstationBlock workstation) {
            // The menu is opened for controllerPos, so clicking any part of the structure opens
            // the same workstation.
            return workstation.openMenu(level, controllerPos, player);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // The break spreads only on the server side and only for a ServerPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer) {
            BlockPos controllerPos = controllerPos(pos, state);
            if (level.m_8055_(controllerPos).m_60734_() instanceof WorkstationBlock) {
                // The controller is destroyed with the drop flag set to true and the player passed
                // as the breaker.
                level.m_46953_(controllerPos, true, player);
            }
        }
        // The super call still runs, so the part's own break handling happens as well.
        super.m_5707_(level, pos, state, player);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here, because the constructor sets their
        // defaults on the state.
        builder.m_61104_(DX, DY, DZ);
    }
}
