// Stand-in for Minecraft's ItemCooldowns: remaining cooldown ticks per item, counted down each player tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public boolean m_41519_(Item item) { return remaining.getOrDefault(item, 0) > 0; }
    public void m_41524_(Item item, int ticks) { remaining.put(item, ticks); }
    public void m_41527_(Item item) { remaining.remove(item); }
    public int getRemaining(Item item) { return remaining.getOrDefault(item, 0); }
    public void tick() { remaining.replaceAll((item, ticks) -> ticks - 1); remaining.values().removeIf(ticks -> ticks <= 0); }
}
