// Stand-in for Minecraft's DimensionDataStorage: saved data kept in memory, written into the world save when saved.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, CompoundTag> worldSave;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Map<String, CompoundTag> worldSave) { this.worldSave = worldSave; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, id -> worldSave.containsKey(id) ? load.apply(worldSave.get(id).m_6426_()) : create.get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            worldSave.put(name, data.m_7176_(new CompoundTag()));
            data.setDirty(false);
        });
    }
}
