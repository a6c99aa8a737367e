/*
 * Builds the outline and collision shapes for the mod's furniture and container blocks, written as
 * north-facing boxes in sixteenths of a block, many of which reach past the single block cell.
 * Most factories return a single enclosing box as the outline and a stack of slabs as the
 * collision, so the selection box stays simple while open recesses stay walkable. rotate turns any
 * of these shapes to a block's horizontal facing.
 */
package com.belbelor.projectdawn;

import java.util.Arrays;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ProjectDawnBlockShapes {
    /**
     * outline is the shape used for targeting and display, collision the one entities bump into;
     * several factories pass one instance as both.
     */
    public record Pair(VoxelShape outline, VoxelShape collision) {
    }

    private ProjectDawnBlockShapes() {
    }

    // Rotates a north-facing shape around the block centre to the given horizontal facing.
    public static VoxelShape rotate(VoxelShape shape, Direction facing) {
        // A north-facing input needs no change, so it is returned as the same object.
        if (facing == Direction.NORTH) return shape;
        VoxelShape rotated = Shapes.m_83040_();
        for (AABB box : shape.m_83299_()) {
            // Box corners are in block units, so multiplying by 16 returns them to the sixteenths
            // that the box factory below takes.
            double minX = box.f_82288_ * 16;
            double minY = box.f_82289_ * 16;
            double minZ = box.f_82290_ * 16;
            double maxX = box.f_82291_ * 16;
            double maxY = box.f_82292_ * 16;
            double maxZ = box.f_82293_ * 16;
            VoxelShape part = switch (facing) {
                // East maps (x, z) to (16 - z, x): a box on the north edge with z 0..4 lands at x
                // 12..16, the east edge.
                case EAST -> Block.m_49796_(16 - maxZ, minY, minX, 16 - minZ, maxY, maxX);
                // South mirrors both horizontal axes, a half turn about the centre at 8, 8.
                case SOUTH -> Block.m_49796_(16 - maxX, minY, 16 - maxZ, 16 - minX, maxY, 16 - minZ);
                // West maps (x, z) to (z, 16 - x), the inverse of the east case.
                case WEST -> Block.m_49796_(minZ, minY, 16 - maxX, maxZ, maxY, 16 - minX);
                // Up, down and any other facing leave the box where it is.
                default -> Block.m_49796_(minX, minY, minZ, maxX, maxY, maxZ);
            };
            // The union is built up box by box, starting from an empty shape.
            rotated = Shapes.m_83110_(rotated, part);
        }
        return rotated.m_83296_();
    }

    /**
     * At least one box is required; calling this with none throws on boxes[0].
     */
    private static VoxelShape shape(VoxelShape... boxes) {
        return Shapes.m_83124_(boxes[0], Arrays.copyOfRange(boxes, 1, boxes.length));
    }

    /**
     * A top slab 3 thick ending at topY, plus four 3x3 legs inset 2 from each corner that run from
     * the floor up to the slab's underside; with minX 0 and maxX 16 the legs sit at x 2..5 and
     * 11..14.
     */
    private static VoxelShape table(double minX, double maxX, double minZ, double maxZ, double topY) {
        return shape(
                Block.m_49796_(minX, topY - 3, minZ, maxX, topY, maxZ),
                Block.m_49796_(minX + 2, 0, minZ + 2, minX + 5, topY - 3, minZ + 5),
                Block.m_49796_(maxX - 5, 0, minZ + 2, maxX - 2, topY - 3, minZ + 5),
                Block.m_49796_(minX + 2, 0, maxZ - 5, minX + 5, topY - 3, maxZ - 2),
                Block.m_49796_(maxX - 5, 0, maxZ - 5, maxX - 2, topY - 3, maxZ - 2));
    }

    public static Pair fieldBench() {
        // A base up to 16, a back wall at z 9..18.9 from 16 to 37, and a full-depth top from 37 to
        // 48 leave an open front recess between 16 and 37 that the single outline box covers.
        VoxelShape collision = shape(
                Block.m_49796_(-7, 0, -2.9, 23, 16, 18.9),
                Block.m_49796_(-7, 16, 9, 23, 37, 18.9),
                Block.m_49796_(-7, 37, -2.9, 23, 48, 18.9));
        return new Pair(Block.m_49796_(-7, 0, -2.9, 23, 48, 18.9), collision);
    }

    public static Pair electronicsBench() {
        VoxelShape collision = shape(
                Block.m_49796_(-10.85, 0, -1.8, 26.85, 16, 17.8),
                Block.m_49796_(-10.85, 16, 9, 26.85, 36, 17.8),
                Block.m_49796_(-10.85, 36, -1.8, 26.85, 46.7, 17.8));
        return new Pair(Block.m_49796_(-10.85, 0, -1.8, 26.85, 46.7, 17.8), collision);
    }

    public static Pair advancedBench() {
        VoxelShape collision = shape(
                Block.m_49796_(-12.27, 0.00, -0.75, 28.27, 14.00, 16.75),
                Block.m_49796_(-12.27, 14.00, 8, 28.27, 28.00, 16.75),
                Block.m_49796_(-12.27, 28.00, -0.75, 28.27, 36.20, 16.75));
        return new Pair(Block.m_49796_(-12.27, 0.00, -0.75, 28.27, 36.20, 16.75), collision);
    }

    public static Pair repairBench() {
        VoxelShape collision = shape(
                Block.m_49796_(-10.5, 0, -4.95, 26.5, 12, 20.95),
                Block.m_49796_(-8, 12, 8, 24, 27, 20.95));
        return new Pair(Block.m_49796_(-10.5, 0, -4.95, 26.5, 27, 20.95), collision);
    }

    public static Pair researchTable() {
        VoxelShape collision = shape(
                Block.m_49796_(-8.5, 0, -0.5, 24.5, 15, 16.5),
                Block.m_49796_(-8.5, 15, 7, 24.5, 31, 16.5));
        // The union equals the enclosing box, since both collision pieces lie inside it.
        VoxelShape outline = shape(collision, Block.m_49796_(-8.5, 0, -0.5, 24.5, 31, 16.5));
        return new Pair(outline, collision);
    }

    public static Pair furnace() {
        // The body steps inward as it rises, and one shape serves both roles.
        VoxelShape shape = shape(
                Block.m_49796_(0, 0, 0, 16, 14, 16),
                Block.m_49796_(2, 14, 1, 14, 22, 15),
                Block.m_49796_(4, 22, 4, 12, 31, 12));
        return new Pair(shape, shape);
    }

    public static Pair largeFurnace() {
        // The wide base spans x and z -7.84..23.84, centred on 8; only the 14-wide stack above it
        // reaches 41.34.
        VoxelShape collision = shape(
                Block.m_49796_(-7.84, 0, -7.84, 23.84, 22, 23.84),
                Block.m_49796_(1, 22, 1, 15, 41.34, 15));
        return new Pair(Block.m_49796_(-7.84, 0, -7.84, 23.84, 41.34, 23.84), collision);
    }

    public static Pair refinery() {
        VoxelShape collision = shape(
                Block.m_49796_(-6.8, 0, -7.56, 22.8, 15.00, 23.56),
                Block.m_49796_(-2, 15, -5, 19, 28, 20),
                Block.m_49796_(0, 28, 0, 17, 35.05, 17));
        return new Pair(Block.m_49796_(-6.8, 0, -7.56, 22.8, 35.05, 23.56), collision);
    }

    public static Pair crate() {
        VoxelShape shape = Block.m_49796_(-0.5, 0, 0.5, 16.5, 16.5, 17.5);
        return new Pair(shape, shape);
    }

    public static Pair smallCrate() {
        VoxelShape shape = Block.m_49796_(0, 0, 0, 16, 10, 14);
        return new Pair(shape, shape);
    }

    public static Pair largeWoodenBox() {
        VoxelShape shape = Block.m_49796_(-9, 0, -1, 25, 13, 17);
        return new Pair(shape, shape);
    }

    public static Pair foodCrate() {
        VoxelShape body = Block.m_49796_(-0.5, 0, -1, 16, 12, 16);
        // The outline adds a raised back part at z 8..16 between 12 and 19 that the collision
        // lacks, so entities pass through it.
        return new Pair(shape(body, Block.m_49796_(0, 12, 8, 16, 19, 16)), body);
    }

    public static Pair militaryCrate() {
        VoxelShape shape = Block.m_49796_(-2, 0, -5, 18, 10, 21);
        return new Pair(shape, shape);
    }

    public static Pair eliteCrate() {
        VoxelShape shape = Block.m_49796_(-3, 0, 0, 19, 13, 15);
        return new Pair(shape, shape);
    }

    public static Pair toolCrate() {
        VoxelShape shape = Block.m_49796_(1, 0, 3, 15, 12, 10);
        return new Pair(shape, shape);
    }

    public static Pair toolCloset() {
        VoxelShape shape = Block.m_49796_(-1.5, 0, -0.5, 17.5, 31.5, 15.5);
        return new Pair(shape, shape);
    }

    public static Pair lootbox() {
        VoxelShape shape = Block.m_49796_(-2.5, 0, 3, 16.5, 11, 13);
        return new Pair(shape, shape);
    }
}
