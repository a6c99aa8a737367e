// Stand-in for Minecraft's Explosion: where and how strong (the blast itself is only recorded).
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public record Explosion(@Nullable Entity source, double x, double y, double z, float radius) {}
