// Stand-in for Minecraft's DamageSources: factories for the damage the mod and its tests deal.
package net.minecraft.world.damagesource;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Damage types are fixed constants here, not looked up in the damage type registry as in
 * Minecraft.
 */
public class DamageSources {
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());
    private static final DamageType THROWN = new DamageType("thrown", Set.of());
    private static final DamageType IN_FIRE = new DamageType("inFire", Set.of(DamageTypeTags.f_268745_));
    private static final DamageType EXPLOSION = new DamageType("explosion", Set.of(DamageTypeTags.f_268415_));
    private static final DamageType GENERIC = new DamageType("generic", Set.of());

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob, mob); }
    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) { return new DamageSource(THROWN, projectile, thrower); }
    public DamageSource inFire() { return new DamageSource(IN_FIRE, null, null); }
    public DamageSource explosion(@Nullable Entity source, @Nullable Entity causer) { return new DamageSource(EXPLOSION, source, causer); }
    public DamageSource generic() { return new DamageSource(GENERIC, null, null); }
}
