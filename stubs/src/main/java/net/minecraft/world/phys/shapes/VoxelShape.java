// Stand-in for Minecraft's VoxelShape: a list of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

/**
 * Boxes stay as given and m_83296_ only drops flat ones, unlike Minecraft, which merges shapes
 * into a voxel grid.
 */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public List<AABB> m_83299_() { return boxes; }
    public VoxelShape m_83216_(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList()); }
    public VoxelShape m_83296_() { return new VoxelShape(boxes.stream().filter(AABB::hasVolume).toList()); }
    public boolean m_83281_() { return boxes.stream().noneMatch(AABB::hasVolume); }
    @Override public String toString() { return boxes.toString(); }
}
