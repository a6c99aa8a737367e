// Stand-in for Minecraft's ByteTag (type 1), also used for booleans.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    public byte getId() { return 1; }
    public ByteTag m_6426_() { return this; }
    public String m_7916_() { return value + "b"; }
}
