// Stand-in for Minecraft's MoveControl: remembers where the mob wants to go.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    private double wantedX, wantedY, wantedZ, speedModifier;

    public void m_6849_(double x, double y, double z, double speed) { wantedX = x; wantedY = y; wantedZ = z; speedModifier = speed; }
    public double getSpeedModifier() { return speedModifier; }
}
