// Stand-in for Forge's registry implementation: an insertion-ordered two-way map.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(String name) { this.key = ResourceKey.createRegistryKey(new ResourceLocation(name)); }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    public synchronized void register(ResourceLocation id, V value) {
        // Only a repeated id is refused here, while Forge also rejects null values and a value
        // already registered under another id, which here just remaps getKey.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.id());
        byId.put(id, value);
        byValue.put(value, id);
    }

    public ResourceLocation getKey(V value) { return byValue.get(value); }
    public V getValue(ResourceLocation id) { return byId.get(id); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Collection<V> getValues() { return byId.values(); }
    public Iterator<V> iterator() { return byId.values().iterator(); }
}
