// Stand-in for Minecraft's PathNavigation: no pathfinding, it only remembers where it was sent.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    @Nullable private Vec3 destination;

    /**
     * Returns true without pathfinding, while Minecraft returns false when no path exists.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { destination = new Vec3(x, y, z); return true; }
    public boolean m_5624_(Entity entity, double speed) { return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed); }
    public boolean m_26571_() { return destination == null; }
    public void m_26573_() { destination = null; }
    public void m_7008_(boolean canFloat) {}
}
