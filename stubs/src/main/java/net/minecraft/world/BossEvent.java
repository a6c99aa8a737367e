// Stand-in for Minecraft's BossEvent: a boss bar's colour and progress.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected BossBarColor color;
    protected float progress = 1.0F;

    /**
     * Name and overlay are dropped here; Minecraft's BossEvent keeps both.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.color = color; }

    public BossBarColor getColor() { return color; }
    public float getProgress() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }
    public void m_6451_(BossBarColor color) { this.color = color; }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
