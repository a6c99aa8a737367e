/*
 * Multi-block workstation with a horizontal facing, whose outline and collision shapes may reach
 * up to three blocks sideways and three blocks up from the controller. Shapes are rotated once per
 * horizontal direction at construction and looked up by FACING afterwards. On the server,
 * placement fills the covered neighbouring positions with part blocks that record their offset,
 * and replacing the controller with a different block clears every part that resolves back to it.
 * Using the block opens either a crafting grid bound to this station or the station's own
 * block-entity menu.
 */
package com.belbelor.projectdawn;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class WorkstationBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    private final StationKind kind;
    /**
     * Only the four horizontal directions are filled by the constructor, so these lookups rely on
     * FACING holding one of them.
     */
    private final Map<Direction, VoxelShape> outlineShapes = new EnumMap<>(Direction.class);
    private final Map<Direction, VoxelShape> collisionShapes = new EnumMap<>(Direction.class);

    public WorkstationBlock(BlockBehaviour.Properties properties, StationKind kind, ProjectDawnBlockShapes.Pair shapes) {
        super(properties);
        this.kind = kind;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            outlineShapes.put(direction, ProjectDawnBlockShapes.rotate(shapes.outline(), direction));
            collisionShapes.put(direction, ProjectDawnBlockShapes.rotate(shapes.collision(), direction));
        }
        // New default states face north until placement sets the real facing.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public StationKind kind() {
        return kind;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return outlineShapes.get(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return collisionShapes.get(state.m_61143_(FACING));
    }

    // The portion of the multi-block shape that falls inside the block at the given offset, relative to that block.
    public VoxelShape partShape(BlockState state, int dx, int dy, int dz, boolean collision) {
        // Shifting by the negated offset moves the piece that lies at (dx, dy, dz) into the unit
        // cube. For a shape spanning x 0 to 2 and dx = 1, the shifted shape spans x -1 to 1 and
        // the kept piece is x 0 to 1.
        var source = collision ? collisionShapes.get(state.m_61143_(FACING)) : outlineShapes.get(state.m_61143_(FACING));
        return Shapes.m_83113_(source.m_83216_(-dx, -dy, -dz), Shapes.m_83144_(), BooleanOp.f_82689_).m_83296_();
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is taken from the placement context's direction after m_122424_.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is applied as the rotation that the mirror yields for the current facing.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return openMenu(level, pos, player);
    }

    public InteractionResult openMenu(Level level, BlockPos pos, Player player) {
        // Screens open only on the server with a ServerPlayer; the client falls through to the
        // shared result built from its side flag.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Field stations open the crafting grid only when the player's m_6144_ is true;
            // otherwise they use the station menu like other kinds.
            if (kind == StationKind.FIELD && player.m_6144_()) {
                NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
                        (id, inventory, openingPlayer) -> new CraftingMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)) {
                            // The grid stands at this station, not at a crafting table.
                            @Override
                            public boolean m_6875_(Player menuPlayer) {
                                return m_38889_(ContainerLevelAccess.m_39289_(level, pos), menuPlayer, WorkstationBlock.this);
                            }
                        },
                        Component.m_237115_("container.crafting")), pos);
                // Returning CONSUME here skips the station menu below.
                serverPlayer.m_36220_(Stats.f_12967_);
                return InteractionResult.CONSUME;
            }
            BlockEntity blockEntity = level.m_7702_(pos);
            // If the position holds no WorkstationBlockEntity, nothing opens but the same result
            // is still returned.
            if (blockEntity instanceof WorkstationBlockEntity station) {
                NetworkHooks.openScreen(serverPlayer, station, pos);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Parts are placed on the server only, so clients receive them as normal block updates.
        if (!level.f_46443_) placeParts(level, pos, state);
    }

    /**
     * Scans a box of offsets x and z from -3 to 3 and y from 0 to 3, which is 196 positions, 195
     * without the controller; any part of a shape outside that box gets no block.
     */
    private void placeParts(Level level, BlockPos pos, BlockState state) {
        var outline = outlineShapes.get(state.m_61143_(FACING));
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = 0; dy <= 3; dy++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    var part = Shapes.m_83113_(outline.m_83216_(-dx, -dy, -dz), Shapes.m_83144_(), BooleanOp.f_82689_);
                    // Offsets whose cut-out piece is empty hold no part of the shape.
                    if (part.m_83281_()) continue;
                    BlockPos partPos = pos.m_7918_(dx, dy, dz);
                    BlockState existing = level.m_8055_(partPos);
                    // Positions whose state fails m_247087_ are left as they are and get no part.
                    if (!existing.m_247087_()) continue;
                    // Sideways offsets can be negative, so DX and DZ go through encodeOffset,
                    // while DY is stored directly because it only ranges from 0 to 3; flag 3 is
                    // passed to the level setter.
                    level.m_7731_(partPos, ProjectDawn.WORKSTATION_PART.get().m_49966_()
                        .m_61124_(WorkstationPartBlock.DX, WorkstationPartBlock.encodeOffset(dx))
                        .m_61124_(WorkstationPartBlock.DY, dy)
                        .m_61124_(WorkstationPartBlock.DZ, WorkstationPartBlock.encodeOffset(dz)), 3);
                }
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A state change within the same block, such as a rotation, keeps the parts; only a change
        // to another block on the server clears them.
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_) {
            removeParts(level, pos);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    private void removeParts(LevelAccessor level, BlockPos pos) {
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = 0; dy <= 3; dy++) {
                for (int dz = -3; dz <= 3; dz++) {
                    BlockPos partPos = pos.m_7918_(dx, dy, dz);
                    BlockState partState = level.m_8055_(partPos);
                    // Only parts whose stored offset points back to this controller are cleared,
                    // so parts of a neighbouring workstation inside the scan box stay.
                    if (partState.m_60734_() instanceof WorkstationPartBlock part && part.controllerPos(partPos, partState).equals(pos)) {
                        level.m_7731_(partPos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WorkstationBlockEntity(pos, state);
    }
}
