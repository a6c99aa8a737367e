// Stand-in for Minecraft's NbtUtils: block states to and from NBT (Name and Properties).
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public final class NbtUtils {
    private NbtUtils() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
        if (!state.getValues().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            state.getValues().forEach((property, value) -> properties.m_128359_(property.getName(), ((Property) property).getName((Comparable) value)));
            tag.m_128365_("Properties", properties);
        }
        return tag;
    }

    // An unknown block reads as air; unknown property values keep the default.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Name"));
        // The blocks argument is ignored; the block comes from ForgeRegistries.BLOCKS, whereas
        // Minecraft looks it up in the given HolderGetter.
        Block block = id == null ? null : ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) return Blocks.f_50016_.m_49966_();
        BlockState state = block.m_49966_();
        CompoundTag properties = tag.m_128469_("Properties");
        for (Property<?> property : state.getValues().keySet()) {
            if (!properties.m_128441_(property.getName())) continue;
            java.util.Optional<? extends Comparable<?>> value = property.getValue(properties.m_128461_(property.getName()));
            if (value.isPresent()) state = state.m_61124_((Property) property, (Comparable) value.get());
        }
        return state;
    }
}
