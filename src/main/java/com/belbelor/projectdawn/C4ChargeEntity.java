/*
 * Implements a thrown charge that flies as an ordinary throwable projectile until one of three
 * things happens: it hits a block, it hits an entity, or it has been airborne for more than 120
 * ticks. It then fixes itself in place and explodes after a 60-tick fuse. The stuck flag switches
 * tick behaviour, gravity and the no-physics state together. Sticking, the fuse countdown and the
 * explosion happen only on the server, and both values are saved so a reloaded charge resumes its
 * countdown.
 */
package com.belbelor.projectdawn;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class C4ChargeEntity extends ThrowableItemProjectile {
    private static final int FUSE_TICKS = 60;
    private static final float EXPLOSION_POWER = 4.0F;

    private boolean stuck;
    private int fuseTicks = FUSE_TICKS;

    public C4ChargeEntity(EntityType<? extends C4ChargeEntity> entityType, Level level) {
        super(entityType, level);
    }

    public C4ChargeEntity(EntityType<? extends C4ChargeEntity> entityType, LivingEntity thrower, Level level) {
        super(entityType, thrower, level);
    }

    @Override
    protected Item m_7881_() {
        return ProjectDawn.C4.get();
    }

    @Override
    public void m_8119_() {
        // While stuck, motion is zeroed and the no-physics flag is reapplied every tick, so
        // nothing can move the charge. The fuse is pre-decremented, so starting from 60 it
        // explodes on the 60th stuck server tick.
        if (this.stuck) {
            this.m_20256_(Vec3.f_82478_);
            this.f_19794_ = true;
            if (!this.m_9236_().f_46443_ && --this.fuseTicks <= 0) {
                this.explode();
            }
            return;
        }

        super.m_8119_();
        // A charge that has been airborne too long arms itself where it is
        if (!this.m_9236_().f_46443_ && this.f_19797_ > 120) {
            this.stick(this.m_20185_(), this.m_20186_(), this.m_20189_(), Direction.UP);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        super.m_8060_(hitResult);
        if (!this.m_9236_().f_46443_) {
            Vec3 location = hitResult.m_82450_();
            Direction face = hitResult.m_82434_();
            // The charge is placed 0.03 blocks out from the hit point along the face's normal, so
            // it sits just off the surface instead of inside the block.
            this.stick(
                location.f_82479_ + face.m_122429_() * 0.03D,
                location.f_82480_ + face.m_122430_() * 0.03D,
                location.f_82481_ + face.m_122431_() * 0.03D,
                face
            );
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        super.m_5790_(hitResult);
        if (!this.m_9236_().f_46443_) {
            Entity target = hitResult.m_82443_();
            Vec3 location = hitResult.m_82450_();
            // On an entity it takes the hit's x and z but the target's mid-height, which is its y
            // position plus half its height. It is not attached to the target, so it stays put if
            // the target moves.
            this.stick(location.f_82479_, target.m_20186_() + target.m_20206_() * 0.5D, location.f_82481_, Direction.UP);
        }
    }

    /**
     * Every path into the stuck state goes through here. It resets the fuse to the full 60 ticks,
     * plays a sound at the charge and emits a game event attributed to the owner.
     */
    private void stick(double x, double y, double z, Direction face) {
        this.stuck = true;
        this.fuseTicks = FUSE_TICKS;
        this.m_6034_(x, y, z);
        this.m_20256_(Vec3.f_82478_);
        this.f_19794_ = true;
        this.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_12447_, SoundSource.BLOCKS, 0.75F, 0.7F);
        this.m_146852_(GameEvent.f_157797_, this.m_19749_());
    }

    /**
     * The explosion is attributed to this charge and uses power 4 with TNT block interaction; the
     * charge is then removed.
     */
    private void explode() {
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), EXPLOSION_POWER, Level.ExplosionInteraction.TNT);
        this.m_146870_();
    }

    @Override
    protected float m_7139_() {
        // Gravity of 0.04 per tick applies only in flight; a stuck charge has none.
        return this.stuck ? 0.0F : 0.04F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Stuck", this.stuck);
        tag.m_128405_("Fuse", this.fuseTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.stuck = tag.m_128471_("Stuck");
        // Saves without a Fuse tag get the full fuse. A stuck charge gets back the no-physics
        // state that sticking gave it.
        this.fuseTicks = tag.m_128441_("Fuse") ? tag.m_128451_("Fuse") : FUSE_TICKS;
        this.f_19794_ = this.stuck;
    }
}
