// Stand-in for Minecraft's MoveControl: no movement is simulated, so the wanted position is not kept.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    public void m_6849_(double x, double y, double z, double speed) {}
}
