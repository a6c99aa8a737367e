// Stand-in for Minecraft's StringTag (type 8).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public byte getId() { return 8; }
    public StringTag m_6426_() { return this; }
    public String m_7916_() { return value; }
}
