// Stand-in for Minecraft's NearestAttackableTargetGoal: the nearest entity of its class within follow range that passes the predicate becomes the target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    @Nullable private final Predicate<LivingEntity> selector;
    private LivingEntity found;

    /**
     * randomInterval, mustSee and mustReach are ignored here, while Minecraft searches only on a
     * one-in-randomInterval chance and mustSee demands line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public boolean canUse() {
        double range = mob.getAttributeValue(Attributes.f_22277_);
        Optional<T> nearest = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(range, range, range),
                        entity -> entity != mob && entity.m_6084_() && mob.m_20280_(entity) <= range * range && (selector == null || selector.test(entity)))
                .stream().min(Comparator.comparingDouble(mob::m_20280_));
        found = nearest.orElse(null);
        return found != null;
    }

    @Override
    public void tick() { mob.m_6710_(found); }
}
