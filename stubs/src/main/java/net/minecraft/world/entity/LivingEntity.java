// Stand-in for Minecraft's LivingEntity: attributes, health, effects, hands, item use, knockback and moving by velocity.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public float f_20900_, f_20901_, f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, net.minecraft.world.level.Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
        health = m_21233_();
    }

    @Override protected void m_8097_() {}
    /**
     * Saved as a double here; Minecraft saves Health as a float.
     */
    @Override protected void m_7380_(CompoundTag tag) { tag.putDouble("Health", health); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = (float) tag.getDouble("Health"); }
    @Override public boolean isPickable() { return !isRemoved(); }

    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Attribute attribute) { return attributes.containsKey(attribute) ? attributes.get(attribute).getValue() : attribute.getDefaultValue(); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public void m_5634_(float amount) { if (health > 0.0F) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return super.m_6084_() && !isDeadOrDying(); }

    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public boolean hasEffect(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }
    public boolean m_7301_(MobEffectInstance effect) { return true; }

    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance existing = activeEffects.get(effect.m_19544_());
        if (existing == null) {
            activeEffects.put(effect.m_19544_(), new MobEffectInstance(effect.m_19544_(), effect.getDuration(), effect.getAmplifier()));
            return true;
        }
        return existing.update(effect);
    }

    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration();
        usedHand = hand;
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }

    // Letting go before the use duration ends: nothing is finished.
    public void releaseUsingItem() { stopUsingItem(); }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    private void tickUsingItem() {
        if (!isUsingItem()) return;
        if (m_21120_(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0) {
            ItemStack result = useItem.finishUsingItem(m_9236_(), this);
            if (result != useItem) setItemInHand(usedHand, result);
            stopUsingItem();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        activeEffects.values().removeIf(effect -> !effect.tick());
        tickUsingItem();
        aiStep();
    }

    protected void aiStep() {
        if (m_6107_()) {
            f_20900_ = 0.0F;
            f_20901_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (!m_9236_().f_46443_) {
            serverAiStep();
        }
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    protected void serverAiStep() {}
    protected boolean m_6107_() { return isDeadOrDying(); }
    /**
     * Ignored here; Minecraft stores it as the speed used by travel.
     */
    public void m_7910_(float speed) {}

    // No physics: the entity moves by its velocity.
    public void m_7023_(Vec3 travelVector) {
        Vec3 velocity = m_20184_();
        m_6034_(m_20185_() + velocity.f_82479_, m_20186_() + velocity.f_82480_, m_20189_() + velocity.f_82481_);
    }

    /**
     * Unlike Minecraft, the old velocity is not halved and no upward lift is added.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - getAttributeValue(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        f_19812_ = true;
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20256_(m_20184_().m_82546_(push));
    }

    public boolean m_7327_(Entity target) { return false; }

    /**
     * Has no distance cap here; Minecraft's check fails beyond 128 blocks.
     */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isDeadOrDying() || isRemoved()) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_) && m_5825_()) return false;
        // Takes the full amount: no armor, resistance, absorption, hurt cooldown or knockback as
        // in Minecraft.
        setHealth(health - amount);
        if (isDeadOrDying()) {
            // Only the sound is played; Minecraft also checks for a totem and calls die, which
            // drops loot.
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), 1.0F);
        } else {
            m_6677_(source);
        }
        return true;
    }

    protected void m_6677_(DamageSource source) {
        SoundEvent sound = m_7975_(source);
        // Pitch is fixed at 1 here; Minecraft varies it randomly.
        if (sound != null) m_5496_(sound, m_6121_(), 1.0F);
    }

    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }
    protected float m_6121_() { return 1.0F; }
}
