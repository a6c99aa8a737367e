// Stand-in for Minecraft's IntTag (type 3).
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public byte getId() { return 3; }
    public IntTag m_6426_() { return this; }
    public String m_7916_() { return Integer.toString(value); }
}
