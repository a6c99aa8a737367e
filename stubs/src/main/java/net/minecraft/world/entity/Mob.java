// Stand-in for Minecraft's Mob: goal selectors, target, look-at, navigation and move control.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final PathNavigation navigation = new PathNavigation();
    private final MoveControl moveControl = new MoveControl();
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_)
                .add(Attributes.f_22284_).add(Attributes.f_22285_).m_22268_(Attributes.f_22277_, 16.0D);
    }

    protected void m_8099_() {}
    protected void m_8024_() {}
    @Nullable protected SoundEvent m_7515_() { return null; }
    public int m_8100_() { return 80; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    public PathNavigation m_21573_() { return navigation; }
    public MoveControl m_21566_() { return moveControl; }
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /**
     * Both selectors run in full every tick, with no navigation, move or look control ticks, while
     * Minecraft alternates full selection with running-goal ticks and then ticks navigation and
     * the controls.
     */
    @Override
    protected void serverAiStep() {
        f_21346_.tick();
        f_21345_.tick();
        m_8024_();
    }

    // Turns toward the entity's eyes by at most the given degrees per call.
    public void m_21391_(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        Vec3 to = entity.m_146892_().m_82546_(m_146892_());
        float yaw = (float) Math.toDegrees(Math.atan2(to.f_82481_, to.f_82479_)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(to.f_82480_, Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_)));
        setYRot(m_146908_() + Math.max(-maxYRotIncrease, Math.min(maxYRotIncrease, wrapDegrees(yaw - m_146908_()))));
        setXRot(m_146909_() + Math.max(-maxXRotIncrease, Math.min(maxXRotIncrease, wrapDegrees(pitch - m_146909_()))));
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        return wrapped >= 180.0F ? wrapped - 360.0F : wrapped < -180.0F ? wrapped + 360.0F : wrapped;
    }

    /**
     * Only the attack damage attribute is dealt; Minecraft adds enchantment bonus, knockback and
     * fire aspect.
     */
    @Override
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) getAttributeValue(Attributes.f_22281_));
    }
}
