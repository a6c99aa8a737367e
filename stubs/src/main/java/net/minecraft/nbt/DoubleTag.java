// Stand-in for Minecraft's DoubleTag (type 6).
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
    public byte getId() { return 6; }
    public DoubleTag m_6426_() { return this; }
    public String m_7916_() { return value + "d"; }
}
