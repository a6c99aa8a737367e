// Stand-in for Minecraft's Shapes: box lists joined by union or pairwise intersection.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    public static VoxelShape m_83040_() { return EMPTY; }
    public static VoxelShape m_83144_() { return BLOCK; }
    public static VoxelShape create(AABB box) { return new VoxelShape(List.of(box)); }

    /**
     * Boxes are appended, not merged, so overlaps remain; Minecraft's union merges them into one
     * voxel shape.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.m_83299_());
        boxes.addAll(b.m_83299_());
        return new VoxelShape(boxes);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape result = first;
        for (VoxelShape other : others) result = m_83110_(result, other);
        return result;
    }

    // Only AND is used: the pairwise intersections of the two box lists, empty boxes dropped.
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        List<AABB> boxes = new ArrayList<>();
        for (AABB x : a.m_83299_()) for (AABB y : b.m_83299_()) boxes.add(x.intersect(y));
        return new VoxelShape(boxes).m_83296_();
    }
}
