// Stand-in for Minecraft's CompoundTag (type 10): named tags; getters give 0, "" or an empty tag when missing.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }
    public boolean isEmpty() { return tags.isEmpty(); }
    public Tag get(String key) { return tags.get(key); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }
    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }
    public void m_128379_(String key, boolean value) { tags.put(key, new ByteTag((byte) (value ? 1 : 0))); }
    public void putByte(String key, byte value) { tags.put(key, new ByteTag(value)); }
    public void putDouble(String key, double value) { tags.put(key, new DoubleTag(value)); }
    /**
     * Minecraft stores a UUID as an int array, not as a string.
     */
    public void putUUID(String key, UUID value) { m_128359_(key, value.toString()); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    /**
     * Only IntTag and ByteTag are read here; Minecraft reads any numeric tag.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag tag ? tag.value() : tags.get(key) instanceof ByteTag b ? b.value() : 0; }
    public byte getByte(String key) { return tags.get(key) instanceof ByteTag tag ? tag.value() : 0; }
    public double getDouble(String key) { return tags.get(key) instanceof DoubleTag tag ? tag.value() : 0; }
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag tag ? tag.value() : ""; }
    public UUID getUUID(String key) { return UUID.fromString(m_128461_(key)); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        // This is a new list, not the stored one, unlike Minecraft, so adding to it leaves this
        // compound unchanged.
        ListTag result = new ListTag();
        if (tags.get(key) instanceof ListTag list) {
            for (Tag tag : list) if (tag.getId() == type) result.add(tag);
        }
        return result;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    public String m_7916_() { return toString(); }
    @Override public String toString() { return tags.toString(); }
    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tags.equals(tag.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
