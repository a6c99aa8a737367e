// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * toString prints the registry key and Map-style braces, unlike Minecraft, which prints
 * Block{key}[name=value,...].
 */
public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    @Override public String toString() { return ForgeRegistries.BLOCKS.getKey(owner) + (getValues().isEmpty() ? "" : getValues().toString()); }
}
