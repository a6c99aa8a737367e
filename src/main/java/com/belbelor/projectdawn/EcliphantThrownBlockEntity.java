/*
 * Implements a block-shaped projectile whose block state is synchronised to clients and saved with
 * the entity. Each tick it first checks for a hit along its current motion, then moves itself and
 * applies drag and gravity by hand. On the server it is removed after any impact. Entity impacts
 * deal damage taken from an EcliphantEntity owner when there is one, and a fixed 34 otherwise.
 */
package com.belbelor.projectdawn;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class EcliphantThrownBlockEntity extends Projectile {
    private static final float IMPACT_DAMAGE = 34.0F;

    /**
     * This is a synced field, so the client renderer draws the same block state the server set
     * through setBlockState.
     */
    private static final EntityDataAccessor<BlockState> BLOCK_STATE = SynchedEntityData.m_135353_(
        EcliphantThrownBlockEntity.class,
        EntityDataSerializers.f_135034_
    );

    public EcliphantThrownBlockEntity(EntityType<? extends EcliphantThrownBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(BLOCK_STATE, Blocks.f_50493_.m_49966_());
    }

    public BlockState getBlockState() {
        return this.f_19804_.m_135370_(BLOCK_STATE);
    }

    public void setBlockState(BlockState state) {
        this.f_19804_.m_135381_(BLOCK_STATE, state);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The hit test runs along the motion before the position update, so a collision is found
        // before the block moves through its target. The overridden filter below leaves the owner
        // out.
        HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hitResult.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hitResult);
        }

        Vec3 velocity = this.m_20184_();
        this.m_6034_(this.m_20185_() + velocity.f_82479_, this.m_20186_() + velocity.f_82480_, this.m_20189_() + velocity.f_82481_);
        // Drag of 0.98 applies on the horizontal axes and 0.04 of gravity per tick, so a velocity
        // of (1, 0.5, 0) becomes (0.98, 0.46, 0) after one tick.
        this.m_20334_(velocity.f_82479_ * 0.98D, velocity.f_82480_ - 0.04D, velocity.f_82481_ * 0.98D);
        this.m_37283_();

        // Removed after 120 ticks, or once it is in water.
        if (this.f_19797_ > 120 || this.m_20069_()) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        if (!this.m_9236_().f_46443_) {
            if (hitResult.m_6662_() == HitResult.Type.ENTITY && hitResult instanceof EntityHitResult entityHitResult) {
                Entity owner = this.m_19749_();
                // The owner's getThrownBlockDamage is used only when the owner is an
                // EcliphantEntity; any other owner, or none, gets 34.
                float damage = owner instanceof EcliphantEntity ecliphant ? ecliphant.getThrownBlockDamage() : IMPACT_DAMAGE;
                entityHitResult.m_82443_().m_6469_(this.m_269291_().m_269390_(this, owner), damage);
            }
            // Every non-miss hit, block or entity, removes the projectile on the server, so a
            // thrown block never bounces.
            this.m_146870_();
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // Leaving out the owner keeps the block from striking whoever threw it right after launch.
        return super.m_5603_(entity) && entity != this.m_19749_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The block state is stored as an NBT compound and read back through the level's block
        // registry lookup.
        tag.m_128365_("BlockState", NbtUtils.m_129202_(this.getBlockState()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the tag, the default block state from defineSynchedData is kept.
        if (tag.m_128441_("BlockState")) {
            this.setBlockState(NbtUtils.m_247651_(
                this.m_9236_().m_246945_(Registries.f_256747_),
                tag.m_128469_("BlockState")
            ));
        }
    }
}
