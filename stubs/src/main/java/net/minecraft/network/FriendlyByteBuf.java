// Stand-in for Minecraft's FriendlyByteBuf: values written in order and read back in the same order.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final List<Long> values = new ArrayList<>();
    private int readIndex;

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { values.add(pos.asLong()); return this; }
    public BlockPos m_130135_() { return BlockPos.of(values.get(readIndex++)); }
    public FriendlyByteBuf m_130068_(Enum<?> value) { values.add((long) value.ordinal()); return this; }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[(int) (long) values.get(readIndex++)]; }
}
