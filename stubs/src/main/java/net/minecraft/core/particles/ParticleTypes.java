// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123759_ = of("poof");
    public static final SimpleParticleType f_123766_ = of("sweep_attack");
    public static final SimpleParticleType f_123796_ = of("cloud");
    public static final SimpleParticleType f_123797_ = of("crit");
    public static final SimpleParticleType f_123813_ = of("explosion");
    public static final SimpleParticleType f_235902_ = of("sonic_boom");

    private ParticleTypes() {}

    private static SimpleParticleType of(String id) { return new SimpleParticleType(new ResourceLocation(id)); }
}
