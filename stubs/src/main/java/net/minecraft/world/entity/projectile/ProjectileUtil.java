// Stand-in for Minecraft's ProjectileUtil: the block or entity hit along an entity's move this tick.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        BlockHitResult blockHit = projectile.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (blockHit.m_6662_() != HitResult.Type.MISS) to = blockHit.m_82450_();
        EntityHitResult nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        Vec3 end = to;
        // Searches a fixed 32-block box, while Minecraft searches only the box swept by this
        // tick's move, grown by one block.
        for (Entity entity : projectile.m_9236_().m_6443_(Entity.class, projectile.m_20191_().m_82377_(32, 32, 32), e -> e != projectile && canHit.test(e))) {
            Optional<Vec3> point = entity.m_20191_().m_82377_(0.3D, 0.3D, 0.3D).clip(from, end);
            if (point.isPresent() && from.m_82557_(point.get()) < nearestDistance) {
                nearestDistance = from.m_82557_(point.get());
                nearest = new EntityHitResult(entity, point.get());
            }
        }
        return nearest != null ? nearest : blockHit;
    }
}
