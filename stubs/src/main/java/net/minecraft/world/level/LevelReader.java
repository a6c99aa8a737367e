// Stand-in for Minecraft's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();
    int m_6924_(Heightmap.Types type, int x, int z);
    <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry);

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
}
