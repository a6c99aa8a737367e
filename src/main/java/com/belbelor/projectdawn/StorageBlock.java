/*
 * Defines a storage block that keeps a horizontal FACING state, answers outline and collision
 * queries from shapes prepared once per facing, and pairs each placed block with a
 * StorageBlockEntity. The constructor rotates the north-authored shapes into two EnumMaps, so each
 * later shape query is a plain lookup keyed by the state's FACING. A use on the server opens the
 * block entity's menu through Forge's NetworkHooks.
 */
package com.belbelor.projectdawn;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * Horizontal storage block: its block entity holds the given number of slots and opens as a
 * chest menu.
 */
public class StorageBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    private final int slots;
    /**
     * Filled once in the constructor for each of the four horizontal directions and not changed
     * afterwards; each block instance owns its own rotated shapes.
     */
    private final Map<Direction, VoxelShape> outlineShapes = new EnumMap<>(Direction.class);
    private final Map<Direction, VoxelShape> collisionShapes = new EnumMap<>(Direction.class);

    public StorageBlock(BlockBehaviour.Properties properties, int slots, ProjectDawnBlockShapes.Pair shapes) {
        super(properties);
        this.slots = slots;
        // Shapes are authored facing north and rotated once per horizontal facing.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            outlineShapes.put(direction, ProjectDawnBlockShapes.rotate(shapes.outline(), direction));
            collisionShapes.put(direction, ProjectDawnBlockShapes.rotate(shapes.collision(), direction));
        }
        // The default state faces north, the orientation the shapes are authored in, so the
        // unrotated state and the unrotated shape agree.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public int slots() {
        return slots;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Reads the shape prepared for this state's facing, so nothing is rotated per query; the
     * collision query below does the same with its own map.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return outlineShapes.get(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return collisionShapes.get(state.m_61143_(FACING));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts from the default state and replaces only FACING, derived from the placing
        // context's direction.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * FACING has to be registered here, or the constructor and placement calls that set it would
     * throw when setting an unknown property.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu opens only on the logical server, only for a ServerPlayer and only when the
        // block entity at pos is a StorageBlockEntity; otherwise the use still returns a result
        // but nothing opens. Passing pos writes it into the extra data sent with the open request.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof StorageBlockEntity storage) {
            NetworkHooks.openScreen(serverPlayer, storage, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StorageBlockEntity(pos, state);
    }
}
