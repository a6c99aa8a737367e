// Stand-in for Minecraft's NBT Tag: a type id, a deep copy and a string form.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    Tag m_6426_();
    String m_7916_();
}
