// Stand-in for Minecraft's Projectile: owner, launching along a view, and hit dispatch.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) {
        ownerUUID = owner == null ? null : owner.m_20148_();
        cachedOwner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        // A cached owner is returned even after it has been removed, while Minecraft looks it up
        // again by UUID in that case.
        if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level) cachedOwner = level.m_8791_(ownerUUID);
        return cachedOwner;
    }

    // The owner can be hit once the projectile's box, taken along its motion and grown by a block, has been clear of it.
    @Override
    public void m_8119_() {
        super.m_8119_();
        Entity owner = m_19749_();
        if (!leftOwner && (owner == null || !owner.m_20191_().intersects(m_20191_().expandTowards(m_20184_()).m_82377_(1, 1, 1)))) leftOwner = true;
    }

    protected boolean m_5603_(Entity entity) {
        if (entity.m_5833_() || !entity.m_6084_() || !entity.isPickable()) return false;
        return entity != m_19749_() || leftOwner;
    }

    protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }

    protected void m_5790_(EntityHitResult hit) {}
    protected void m_8060_(BlockHitResult hit) {}

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        double spread = 0.0075D * inaccuracy;
        Vec3 direction = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch)).m_82541_()
                .m_82520_(m_217043_().nextGaussian() * spread, m_217043_().nextGaussian() * spread, m_217043_().nextGaussian() * spread);
        // Adds all of the shooter's motion and leaves the projectile's rotation unset, while
        // Minecraft drops the vertical part when the shooter is on the ground and turns the
        // projectile to face its flight.
        m_20256_(direction.m_82490_(velocity).m_82549_(shooter.m_20184_()));
    }

    public void m_37283_() {
        Vec3 velocity = m_20184_();
        double horizontal = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
        setXRot((float) Math.toDegrees(Math.atan2(velocity.f_82480_, horizontal)));
        setYRot((float) Math.toDegrees(Math.atan2(velocity.f_82479_, velocity.f_82481_)));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) ownerUUID = tag.getUUID("Owner");
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
