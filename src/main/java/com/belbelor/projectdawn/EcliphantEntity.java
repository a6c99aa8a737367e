/*
 * Implements a large boss monster that targets players within 100 blocks ahead of villagers, iron
 * golems and other monsters. It fights with four delayed attacks and escalates through two one-way
 * rage phases as its health falls. Each server step in m_8024_ ticks cooldowns and proximity
 * warnings, checks the rage thresholds, picks or drops a target, then chases, breaks blocking
 * blocks or starts a throw. Melee attacks start in m_7327_, which sets pendingAttack and an
 * animation lock; m_8119_ counts the lock down and calls tickPendingAttack and tickSlamShockwave,
 * which land each hit after a fixed delay and then start that attack's cooldown through
 * finishAttack. The phase flags scale damage, radii, speeds, cooldowns and sound across many
 * methods, and GeckoLib plays the matching animation by name on main_controller.
 */
package com.belbelor.projectdawn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EcliphantEntity extends Monster implements GeoEntity {
   /**
    * IDLE and WALK loop and are chosen by mainPredicate; the four one-shot animations are
    * registered under the names slam, swipe, throw and roar, the same strings that
    * playLockedAnimation triggers.
    */
   private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
   private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
   private static final RawAnimation SLAM = RawAnimation.begin().thenPlay("slam");
   private static final RawAnimation SWIPE = RawAnimation.begin().thenPlay("swipe");
   private static final RawAnimation THROW = RawAnimation.begin().thenPlay("throw");
   private static final RawAnimation ROAR = RawAnimation.begin().thenPlay("roar");

   /**
    * Returned directly by m_21233_, so the boss bar ratio and the rage thresholds are measured
    * against 5000.
    */
   private static final double BOSS_HEALTH = 5000.0D;
   /**
    * Per-phase speed and damage; createAttributes applies the normal values and the rage methods
    * overwrite the attribute base values, which nothing in this class sets back.
    */
   private static final double NORMAL_SPEED = 0.235D;
   private static final double RAGE_SPEED = 0.315D;
   private static final double FINAL_RAGE_SPEED = 0.345D;
   private static final double NORMAL_ATTACK_DAMAGE = 36.0D;
   private static final double RAGE_ATTACK_DAMAGE = 56.0D;
   private static final double FINAL_RAGE_ATTACK_DAMAGE = 86.0D;
   /**
    * TARGET_RANGE_SQR is TARGET_RANGE squared (100 * 100), so range checks compare directly
    * against the squared distance from m_20280_.
    */
   private static final double TARGET_RANGE = 100.0D;
   private static final double TARGET_RANGE_SQR = 10000.0D;
   /**
    * The warning range is the same 100-block radius as targeting.
    */
   private static final double WARNING_RANGE_SQR = 10000.0D;
   /**
    * Squared distances: melee starts within 7 blocks, throws need 10 to 20 blocks, and a blocking
    * block can be broken only if its center lies within 6.5 blocks of the boss.
    */
   private static final double MELEE_START_RANGE_SQR = 49.0D;
   private static final double THROW_MIN_RANGE_SQR = 100.0D;
   private static final double THROW_MAX_RANGE_SQR = 400.0D;
   private static final double BLOCK_BREAK_REACH_SQR = 42.25D;

   /**
    * Each lock is longer than its matching impact delay, so the boss stays frozen after the hit
    * lands; e.g. a swipe lands after 30 ticks and then holds still for 34 more.
    */
   private static final int SWIPE_LOCK_TICKS = 64;
   private static final int SLAM_LOCK_TICKS = 66;
   private static final int THROW_LOCK_TICKS = 106;
   private static final int ROAR_LOCK_TICKS = 126;

   /**
    * Delays from the start of an attack to its effect, counted down in tickPendingAttack; the slam
    * instead uses SLAM_WINDUP_TICKS in tickSlamShockwave, followed by a 24-tick expanding wave.
    */
   private static final int SWIPE_IMPACT_TICKS = 30;
   private static final int SLAM_WINDUP_TICKS = 34;
   private static final int SLAM_WAVE_TICKS = 24;
   private static final int THROW_IMPACT_TICKS = 62;
   private static final int ROAR_IMPACT_TICKS = 30;

   /**
    * Started when the animation lock reaches zero; while it runs isActionLocked stays true, so no
    * new attack, throw or chase can begin.
    */
   private static final int NORMAL_POST_ATTACK_COOLDOWN_TICKS = 34;
   private static final int RAGE_POST_ATTACK_COOLDOWN_TICKS = 18;
   private static final int FINAL_RAGE_POST_ATTACK_COOLDOWN_TICKS = 8;
   /**
    * Health levels at which the phases fire: 650 is 13% and 125 is 2.5% of BOSS_HEALTH.
    */
   private static final int RAGE_THRESHOLD_HEALTH = 650;
   private static final int FINAL_RAGE_THRESHOLD_HEALTH = 125;
   /**
    * Minimum gaps between hurt sounds, shared by m_6677_ and playHurtVoice through
    * currentHurtSoundCooldown but counted in separate fields.
    */
   private static final int NORMAL_HURT_SOUND_COOLDOWN_TICKS = 18;
   private static final int RAGE_HURT_SOUND_COOLDOWN_TICKS = 14;
   private static final int FINAL_RAGE_HURT_SOUND_COOLDOWN_TICKS = 12;
   /**
    * tickProximityWarnings picks one entry at random for each action-bar warning.
    */
   private static final String[] WARNING_MESSAGES = new String[] {
      "You hear a rumbling beneath your feet...",
      "The ground trembles beneath you...",
      "Something massive is moving nearby...",
      "A deep vibration echoes through the ground...",
      "You feel the earth shift under your boots..."
   };

   private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
   /**
    * UUIDs already hit by the current slam wave; cleared when a slam begins, so each entity takes
    * wave damage at most once per slam.
    */
   private final Set<UUID> slamHitEntities = new HashSet<>();
   /**
    * Per-player ticks left before another proximity warning; all entries are decremented each step
    * and floored at zero.
    */
   private final Map<UUID, Integer> proximityWarningCooldowns = new HashMap<>();
   /**
    * Its progress is refreshed each step from current health; its color turns red in the first
    * rage and purple again in the final rage.
    */
   private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("Ecliphant"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
   /**
    * While positive the boss cannot move or start anything new; when it reaches zero m_8119_
    * starts postAttackCooldownTicks.
    */
   private int animationLockTicks;
   private int postAttackCooldownTicks;
   private int swipeCooldownTicks;
   private int slamCooldownTicks;
   /**
    * Throw and roar start on cooldown (10 and 14 seconds at 20 ticks per second), so at first only
    * swipe and slam can be chosen.
    */
   private int throwCooldownTicks = 200;
   private int roarCooldownTicks = 280;
   private int blockBreakCooldownTicks;
   private int hurtSoundCooldownTicks;
   private int hurtVoiceCooldownTicks;
   /**
    * Starting delays, in ticks, before the first background voice, combat voice and patrol
    * attempt.
    */
   private int extraAmbientSoundTicks = 28;
   private int combatVoiceTicks = 24;
   private int idlePatrolCooldownTicks = 40;
   /**
    * slamWindupTicks and slamWaveTicks drive tickSlamShockwave; pendingImpactTicks drives
    * tickPendingAttack for every attack kind.
    */
   private int slamWindupTicks;
   private int slamWaveTicks;
   private int pendingImpactTicks;
   /**
    * The pending target is looked up again by UUID at impact, so a target that moved is hit at its
    * new place; pendingTargetPosition is the fallback aim point for a throw.
    */
   private UUID pendingTargetUuid;
   /**
    * Lets tickCombatVoice roar once each time the target changes.
    */
   private UUID lastAnnouncedTargetUuid;
   private Vec3 pendingTargetPosition = Vec3.f_82478_;
   private Vec3 slamDirection = Vec3.f_82478_;
   /**
    * pendingAttack is NONE whenever no attack is in flight; lastStartedAttack keeps the last
    * attack begun, including the roar played when a rage phase starts, and steers selection away
    * from repeating it.
    */
   private PendingAttack pendingAttack = PendingAttack.NONE;
   private PendingAttack lastStartedAttack = PendingAttack.NONE;
   /**
    * The Triggered flags make each phase fire once and the Active flags select phase values. Final
    * rage sets all four, so the first rage is skipped when health passes both thresholds before it
    * fires.
    */
   private boolean rageActive;
   private boolean rageTriggered;
   private boolean finalRageActive;
   private boolean finalRageTriggered;

   public EcliphantEntity(EntityType<? extends Monster> entityType, Level level) {
      super(entityType, level);
      this.f_21364_ = 250;
      this.m_274367_(3.1F);
      this.m_21573_().m_7008_(true);
   }

   /**
    * Starts from Monster.m_33035_() and overrides seven attributes; speed and damage begin at the
    * normal-phase values and the rage methods raise them later through setAttributeBaseValue.
    */
   public static AttributeSupplier.Builder createAttributes() {
      return Monster.m_33035_()
         .m_22268_(Attributes.f_22276_, BOSS_HEALTH)
         .m_22268_(Attributes.f_22279_, NORMAL_SPEED)
         .m_22268_(Attributes.f_22281_, NORMAL_ATTACK_DAMAGE)
         .m_22268_(Attributes.f_22284_, 24.0D)
         .m_22268_(Attributes.f_22285_, 8.0D)
         .m_22268_(Attributes.f_22278_, 1.0D)
         .m_22268_(Attributes.f_22277_, TARGET_RANGE);
   }

   // The max health attribute is capped at 1024, so the boss answers its own maximum.
   @Override
   public float m_21233_() {
      // Because the constant is returned, the boss bar ratio in m_8024_ always divides by 5000
      // whatever base value the health attribute holds.
      return (float) BOSS_HEALTH;
   }

   @Override
   protected void m_8099_() {
      // Lower numbers win in both selectors, so a visible player outranks villagers, golems and
      // monsters as a target.
      this.f_21345_.m_25352_(0, new FloatGoal(this));
      // The anonymous override gives the melee goal a 7-block reach, the same limit m_7327_ checks
      // before starting an attack.
      this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true) {
         @Override
         protected double m_6639_(LivingEntity target) {
            return MELEE_START_RANGE_SQR;
         }
      });
      this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 18.0F));
      this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
      // Each target predicate goes through a canAcquire method, so a new target must be alive, in
      // range, of an accepted kind and visible through hasClearViewToEntity.
      this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(
         this,
         Player.class,
         5,
         false,
         false,
         target -> target instanceof Player player && this.canAcquirePlayerTarget(player)
      ));
      this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
         this,
         AbstractVillager.class,
         10,
         false,
         false,
         target -> target instanceof AbstractVillager villager && this.canAcquireWorldTarget(villager)
      ));
      this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
         this,
         IronGolem.class,
         10,
         false,
         false,
         target -> target instanceof IronGolem golem && this.canAcquireWorldTarget(golem)
      ));
      this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(
         this,
         Monster.class,
         10,
         false,
         false,
         target -> target instanceof Monster monster && this.canAcquireWorldTarget(monster)
      ));
   }

   @Override
   protected SoundEvent m_7515_() {
      return ProjectDawn.ECLIPHANT_AMBIENT.get();
   }

   @Override
   protected SoundEvent m_7975_(DamageSource damageSource) {
      return ProjectDawn.ECLIPHANT_HURT.get();
   }

   /**
    * Returning early skips super, so hits during the cooldown make no hurt sound; each sound that
    * plays starts a gap of 18, 14 or 12 ticks depending on the phase.
    */
   @Override
   protected void m_6677_(DamageSource damageSource) {
      if (this.hurtSoundCooldownTicks > 0) {
         return;
      }
      this.hurtSoundCooldownTicks = this.currentHurtSoundCooldown();
      super.m_6677_(damageSource);
   }

   @Override
   protected SoundEvent m_5592_() {
      return ProjectDawn.ECLIPHANT_DEATH.get();
   }

   @Override
   protected float m_6121_() {
      // Phase value of 0.4 normal, 0.5 in rage and 0.58 in final rage; final is tested first
      // because final rage also leaves rageActive true, a pattern every phase lookup here follows.
      return this.finalRageActive ? 0.58F : this.rageActive ? 0.5F : 0.4F;
   }

   @Override
   public int m_8100_() {
      // Phase value of 64 normal, 44 in rage and 36 in final rage.
      return this.finalRageActive ? 36 : (this.rageActive ? 44 : 64);
   }

   @Override
   protected void m_8024_() {
      super.m_8024_();
      // Progress is health divided by the 5000 from m_21233_, e.g. 2500 health shows half a bar.
      this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
      // Ability cooldowns tick here in the server step, while the animation lock and post-attack
      // cooldown tick in m_8119_.
      this.tickCooldowns();
      this.tickProximityWarnings();

      // Final rage is tested first, so one big hit below 125 jumps straight to it. Both checks
      // wait until isActionLocked is false, so a phase change never cuts into a running attack or
      // its pause.
      if (!this.finalRageTriggered && this.m_21223_() <= FINAL_RAGE_THRESHOLD_HEALTH && !this.isActionLocked()) {
         this.activateFinalRageMode();
      } else if (!this.rageTriggered && this.m_21223_() <= RAGE_THRESHOLD_HEALTH && !this.isActionLocked()) {
         this.activateRageMode();
      }

      // Runs before the target is read, so a visible player found this step replaces a lost or
      // non-player target.
      this.acquireVisibleTargetIfNeeded();

      LivingEntity target = this.m_5448_();

      // A target that died, left range or changed mode is dropped only while unlocked, so an
      // attack already under way keeps its target; the step returns either way, so nothing chases
      // or throws at it.
      if (target != null && !this.canKeepTarget(target)) {
         if (!this.isActionLocked()) {
            this.m_6710_(null);
            this.lastAnnouncedTargetUuid = null;
         }
         return;
      }

      // Only a player target can make the boss break blocks; other living targets get the combat
      // voice, chase and throw, and with no live target the boss wanders.
      if (target instanceof Player player && player.m_6084_()) {
         this.tickCombatVoice(player);
         this.keepPressureOnTarget(player);
         this.tickControlledBlockBreaking(player);
         this.tickThrowAbility(player);
      } else if (target != null && target.m_6084_()) {
         this.tickCombatVoice(target);
         this.keepPressureOnTarget(target);
         this.tickThrowAbility(target);
      } else {
         this.tickIdlePatrol();
      }
   }

   /**
    * Works only on a ServerLevel. A current player target is kept while canKeepPlayerTarget
    * passes; otherwise every server player is scanned and the nearest one in range and in view is
    * taken. The comparison uses <=, so on a tie the later player in the list wins.
    */
   private void acquireVisibleTargetIfNeeded() {
      if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
         return;
      }

      if (this.m_5448_() instanceof Player player && this.canKeepPlayerTarget(player)) {
         return;
      }

      Player bestPlayer = null;
      double bestDistanceSqr = TARGET_RANGE_SQR;

      for (ServerPlayer player : serverLevel.m_6907_()) {
         if (!this.canAcquirePlayerTarget(player)) {
            continue;
         }

         double distanceSqr = this.m_20280_(player);
         if (distanceSqr <= bestDistanceSqr) {
            bestDistanceSqr = distanceSqr;
            bestPlayer = player;
         }
      }

      if (bestPlayer != null) {
         this.m_6710_(bestPlayer);
      }
   }

   /**
    * Each counter stops at zero; postAttackCooldownTicks, combatVoiceTicks and the patrol and
    * voice timers are handled elsewhere.
    */
   private void tickCooldowns() {
      if (this.swipeCooldownTicks > 0) {
         this.swipeCooldownTicks--;
      }

      if (this.slamCooldownTicks > 0) {
         this.slamCooldownTicks--;
      }

      if (this.throwCooldownTicks > 0) {
         this.throwCooldownTicks--;
      }

      if (this.roarCooldownTicks > 0) {
         this.roarCooldownTicks--;
      }

      if (this.blockBreakCooldownTicks > 0) {
         this.blockBreakCooldownTicks--;
      }

      if (this.hurtSoundCooldownTicks > 0) {
         this.hurtSoundCooldownTicks--;
      }

      if (this.hurtVoiceCooldownTicks > 0) {
         this.hurtVoiceCooldownTicks--;
      }
   }

   /**
    * Runs with or without a target. Each player within 100 blocks who fails both mode checks and
    * has no cooldown left gets a random warning, then waits 20 * (60 + roll) ticks; e.g. a roll of
    * 30 gives 20 * 90 = 1800 ticks.
    */
   private void tickProximityWarnings() {
      if (!(this.m_9236_() instanceof ServerLevel serverLevel) || !this.m_6084_()) {
         return;
      }

      // Decrementing before the loop means a cooldown set this step first drops on the next step.
      this.proximityWarningCooldowns.replaceAll((uuid, ticks) -> Math.max(0, ticks - 1));

      for (ServerPlayer player : serverLevel.m_6907_()) {
         if (player.m_7500_() || player.m_5833_() || this.m_20280_(player) > WARNING_RANGE_SQR) {
            continue;
         }

         UUID uuid = player.m_20148_();
         if (this.proximityWarningCooldowns.getOrDefault(uuid, 0) > 0) {
            continue;
         }

         String message = WARNING_MESSAGES[this.m_217043_().m_188503_(WARNING_MESSAGES.length)];
         player.m_5661_(Component.m_237113_(message), true);
         this.proximityWarningCooldowns.put(uuid, 20 * (60 + this.m_217043_().m_188503_(61)));
      }
   }

   /**
    * Raises speed and damage, pulls the swipe, slam and throw cooldowns down so they come soon,
    * and pushes the roar cooldown to 360. The roar here sets no pendingAttack, so applyRoarPulse
    * does not run for it; applyRageBurst supplies its effects instead.
    */
   private void activateRageMode() {
      this.rageTriggered = true;
      this.rageActive = true;
      this.bossEvent.m_6451_(BossEvent.BossBarColor.RED);
      this.setAttributeBaseValue(Attributes.f_22279_, RAGE_SPEED);
      this.setAttributeBaseValue(Attributes.f_22281_, RAGE_ATTACK_DAMAGE);

      // Math.min only shortens: a swipe cooldown of 80 becomes 60, one of 10 stays 10.
      this.swipeCooldownTicks = Math.min(this.swipeCooldownTicks, 60);
      this.slamCooldownTicks = Math.min(this.slamCooldownTicks, 100);
      this.throwCooldownTicks = Math.min(this.throwCooldownTicks, 120);
      this.roarCooldownTicks = 360;

      this.playLockedAnimation("roar", ROAR_LOCK_TICKS);
      this.rememberStartedAttack(PendingAttack.ROAR);
      this.playVoice(ProjectDawn.ECLIPHANT_ROAR.get(), 0.72F, 0.48F, 0.04F);

      this.applyRageBurst();
   }

   /**
    * Sets both rage flags along with the final ones, so the first rage cannot fire afterwards.
    * Unlike the first rage it caps the roar cooldown at 80 with Math.min and also raises f_22284_
    * and f_22285_.
    */
   private void activateFinalRageMode() {
      this.rageTriggered = true;
      this.rageActive = true;
      this.finalRageTriggered = true;
      this.finalRageActive = true;
      this.bossEvent.m_6451_(BossEvent.BossBarColor.PURPLE);
      this.setAttributeBaseValue(Attributes.f_22279_, FINAL_RAGE_SPEED);
      this.setAttributeBaseValue(Attributes.f_22281_, FINAL_RAGE_ATTACK_DAMAGE);
      this.setAttributeBaseValue(Attributes.f_22284_, 30.0D);
      this.setAttributeBaseValue(Attributes.f_22285_, 12.0D);

      this.swipeCooldownTicks = Math.min(this.swipeCooldownTicks, 20);
      this.slamCooldownTicks = Math.min(this.slamCooldownTicks, 40);
      this.throwCooldownTicks = Math.min(this.throwCooldownTicks, 60);
      this.roarCooldownTicks = Math.min(this.roarCooldownTicks, 80);

      this.playLockedAnimation("roar", ROAR_LOCK_TICKS);
      this.rememberStartedAttack(PendingAttack.ROAR);
      this.playVoice(ProjectDawn.ECLIPHANT_ROAR.get(), 0.86F, 0.38F, 0.03F);

      this.applyFinalRageBurst();
   }

   /**
    * When m_21051_ returns null the value is left unchanged.
    */
   private void setAttributeBaseValue(Attribute attribute, double value) {
      AttributeInstance instance = this.m_21051_(attribute);
      if (instance != null) {
         instance.m_22100_(value);
      }
   }

   /**
    * Passed with the target to m_5624_ in keepPressureOnTarget; it is separate from the speed
    * attribute the rage methods set.
    */
   private double currentChaseSpeed() {
      if (this.finalRageActive) {
         return 1.42D;
      }

      return this.rageActive ? 1.24D : 1.06D;
   }

   private int currentPostAttackCooldown() {
      if (this.finalRageActive) {
         return FINAL_RAGE_POST_ATTACK_COOLDOWN_TICKS;
      }

      return this.rageActive ? RAGE_POST_ATTACK_COOLDOWN_TICKS : NORMAL_POST_ATTACK_COOLDOWN_TICKS;
   }

   private int currentHurtSoundCooldown() {
      if (this.finalRageActive) {
         return FINAL_RAGE_HURT_SOUND_COOLDOWN_TICKS;
      }

      return this.rageActive ? RAGE_HURT_SOUND_COOLDOWN_TICKS : NORMAL_HURT_SOUND_COOLDOWN_TICKS;
   }

   /**
    * Per-phase value of 34, 40 or 52, read through the same final-then-rage order.
    */
   float getThrownBlockDamage() {
      if (this.finalRageActive) {
         return 52.0F;
      }

      return this.rageActive ? 40.0F : 34.0F;
   }

   /**
    * Power of the explosion that ends the slam windup in tickSlamShockwave.
    */
   private float currentSlamExplosionPower() {
      if (this.finalRageActive) {
         return 4.0F;
      }

      return this.rageActive ? 2.5F : 1.0F;
   }

   /**
    * Runs once, on entering the first rage. Each server player within 100 blocks gets four timed
    * effects and an action-bar message, with no line-of-sight or game-mode check; the particles
    * and effects need a ServerLevel.
    */
   private void applyRageBurst() {
      if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
         return;
      }

      serverLevel.m_8767_(ParticleTypes.f_235902_, this.m_20185_(), this.m_20186_() + 2.4D, this.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
      serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 90, 5.0D, 0.45D, 5.0D, 0.05D);

      for (ServerPlayer player : serverLevel.m_6907_()) {
         if (this.m_20280_(player) > WARNING_RANGE_SQR) {
            continue;
         }

         player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 280, 1));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 240, 0));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 360, 1));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
         player.m_5661_(Component.m_237113_("The Ecliphant enters a violent rage."), true);
      }
   }

   /**
    * Same pattern as applyRageBurst with longer and stronger effects, two more effects and 12
    * damage dealt through m_269333_(this) to each player in range.
    */
   private void applyFinalRageBurst() {
      if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
         return;
      }

      serverLevel.m_8767_(ParticleTypes.f_235902_, this.m_20185_(), this.m_20186_() + 2.6D, this.m_20189_(), 2, 0.0D, 0.0D, 0.0D, 0.0D);
      serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.3D, this.m_20189_(), 10, 4.5D, 0.8D, 4.5D, 0.02D);
      serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 150, 7.0D, 0.65D, 7.0D, 0.08D);

      for (ServerPlayer player : serverLevel.m_6907_()) {
         if (this.m_20280_(player) > WARNING_RANGE_SQR) {
            continue;
         }

         player.m_6469_(this.m_269291_().m_269333_(this), 12.0F);
         player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 480, 3));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 480, 2));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 680, 3));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 160, 0));
         player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 240, 0));
         player.m_5661_(Component.m_237113_("The Ecliphant enters its final rage."), true);
      }
   }

   /**
    * Does nothing while locked or within 7 blocks, leaving close range to the melee goal;
    * otherwise it re-paths toward the target each step and turns toward it.
    */
   private void keepPressureOnTarget(LivingEntity target) {
      if (this.isActionLocked()) {
         return;
      }

      if (this.m_20280_(target) <= MELEE_START_RANGE_SQR) {
         return;
      }

      this.m_21573_().m_5624_(target, this.currentChaseSpeed());
      this.m_21391_(target, 35.0F, 25.0F);
   }

   private void tickIdlePatrol() {
      if (this.isActionLocked()) {
         return;
      }

      // Decrements before the check, so with the starting 40 the first attempt runs on the 40th
      // idle step; later waits are 80 to 179 steps.
      if (--this.idlePatrolCooldownTicks > 0) {
         return;
      }

      this.idlePatrolCooldownTicks = 80 + this.m_217043_().m_188503_(100);
      // When m_26571_ on the navigation returns false, 65% of attempts keep the current path and
      // only reset the wait.
      if (!this.m_21573_().m_26571_() && this.m_217043_().m_188501_() < 0.65F) {
         return;
      }

      // Picks a point 7 to 19 blocks away in a random direction at the boss's current height.
      double angle = this.m_217043_().m_188500_() * Math.PI * 2.0D;
      double distance = 7.0D + this.m_217043_().m_188500_() * 12.0D;
      double targetX = this.m_20185_() + Math.cos(angle) * distance;
      double targetZ = this.m_20189_() + Math.sin(angle) * distance;
      BlockPos targetPos = BlockPos.m_274561_(targetX, this.m_20186_(), targetZ);

      // Scans from 3 above to 3 below, top first, for a column whose ground block fails m_60795_
      // while the feet and head blocks pass it. The first match is walked to at its block center,
      // and with no match the boss stays put until the next attempt.
      for (int yOffset = 3; yOffset >= -3; yOffset--) {
         BlockPos ground = targetPos.m_7918_(0, yOffset - 1, 0);
         BlockPos feet = targetPos.m_7918_(0, yOffset, 0);
         BlockPos head = targetPos.m_7918_(0, yOffset + 1, 0);
         if (!this.m_9236_().m_8055_(ground).m_60795_()
            && this.m_9236_().m_8055_(feet).m_60795_()
            && this.m_9236_().m_8055_(head).m_60795_()) {
            this.m_21573_().m_26519_(feet.m_123341_() + 0.5D, feet.m_123342_(), feet.m_123343_() + 0.5D, 0.72D);
            return;
         }
      }
   }

   private void tickControlledBlockBreaking(Player player) {
      if (this.blockBreakCooldownTicks > 0 || this.isActionLocked()) {
         return;
      }

      // Only the current player target counts, and only from at least 3 blocks away (9 squared).
      if (this.m_5448_() != player || this.m_20280_(player) < 9.0D) {
         return;
      }

      // The block must be the first collider on the eye-to-eye ray and within reach, and only the
      // two block types in canBreakPursuitBlock pass.
      BlockPos blockedPos = this.findDirectlyBlockingBreakableBlock(player);
      if (blockedPos == null) {
         return;
      }

      BlockState state = this.m_9236_().m_8055_(blockedPos);
      if (!this.canBreakPursuitBlock(state)) {
         return;
      }

      this.m_9236_().m_46953_(blockedPos, true, this);
      // Phase gap of 36, 24 or 18 ticks before the next block can be broken.
      this.blockBreakCooldownTicks = this.finalRageActive ? 18 : (this.rageActive ? 24 : 36);
      this.playHurtVoice(this.finalRageActive ? 0.42F : (this.rageActive ? 0.34F : 0.28F), 0.62F, 0.08F);
      if (this.m_9236_() instanceof ServerLevel serverLevel) {
         serverLevel.m_8767_(
            ParticleTypes.f_123759_,
            blockedPos.m_123341_() + 0.5D,
            blockedPos.m_123342_() + 0.5D,
            blockedPos.m_123343_() + 0.5D,
            12,
            0.3D,
            0.3D,
            0.3D,
            0.02D
         );
      }
   }

   /**
    * The ray ignores fluids and stops at the first collider. Reach is measured from that block's
    * center to the boss's position: a block 6 blocks ahead passes, one 7 away returns null.
    */
   private BlockPos findDirectlyBlockingBreakableBlock(Player player) {
      Vec3 start = this.m_146892_();
      Vec3 end = player.m_146892_();
      BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
      if (hit.m_6662_() != HitResult.Type.BLOCK) {
         return null;
      }

      if (Vec3.m_82512_(hit.m_82425_()).m_82557_(this.m_20182_()) > BLOCK_BREAK_REACH_SQR) {
         return null;
      }

      return hit.m_82425_();
   }

   private boolean canBreakPursuitBlock(BlockState state) {
      return state.m_60713_(Blocks.f_50652_) || state.m_60713_(Blocks.f_152551_);
   }

   /**
    * The bossEvent viewer set follows these two calls alongside super.
    */
   @Override
   public void m_6457_(ServerPlayer player) {
      super.m_6457_(player);
      this.bossEvent.m_6543_(player);
   }

   @Override
   public void m_6452_(ServerPlayer player) {
      super.m_6452_(player);
      this.bossEvent.m_6539_(player);
   }

   @Override
   public boolean m_6785_(double distanceToClosestPlayer) {
      return false;
   }

   @Override
   public boolean m_5825_() {
      return true;
   }

   /**
    * Only beneficial effects can be applied. Every other effect is rejected.
    */
   @Override
   public boolean m_7301_(MobEffectInstance effectInstance) {
      // The check runs before super, so a rejected effect never reaches super's own checks.
      if (!effectInstance.m_19544_().m_19486_()) {
         return false;
      }

      return super.m_7301_(effectInstance);
   }

   @Override
   public boolean m_6469_(DamageSource damageSource, float amount) {
      // Fire and explosion damage is ignored completely.
      if (damageSource.m_269533_(DamageTypeTags.f_268745_) || damageSource.m_269533_(DamageTypeTags.f_268415_)) {
         return false;
      }

      return super.m_6469_(damageSource, amount);
   }

   @Override
   public void m_8119_() {
      // Freezing both before and after super clears any navigation or movement input set during
      // super, so the body does not drift during a lock.
      if (this.animationLockTicks > 0) {
         this.freezeMovement();
      }

      super.m_8119_();

      if (this.animationLockTicks > 0) {
         this.animationLockTicks--;
         this.freezeMovement();

         // The post-attack pause starts only as a lock runs out, so its length follows the phase
         // at that moment.
         if (this.animationLockTicks == 0) {
            this.postAttackCooldownTicks = this.currentPostAttackCooldown();
         }
      } else if (this.postAttackCooldownTicks > 0) {
         this.postAttackCooldownTicks--;
      }

      // Runs only when f_46443_ is false. tickPendingAttack goes before tickSlamShockwave, so the
      // slam's pending entry is still set on the tick its wave finishes and clears it.
      if (!this.m_9236_().f_46443_) {
         this.tickPendingAttack();
         this.tickSlamShockwave();
         this.tickExtraVoice();
      }
   }

   private void tickExtraVoice() {
      this.extraAmbientSoundTicks--;
      if (this.extraAmbientSoundTicks > 0) {
         return;
      }

      // Phase gaps of 10 to 29, 18 to 51 or 28 to 81 ticks between background voices.
      this.extraAmbientSoundTicks = this.finalRageActive
         ? 10 + this.m_217043_().m_188503_(20)
         : (this.rageActive
            ? 18 + this.m_217043_().m_188503_(34)
            : 28 + this.m_217043_().m_188503_(54));

      // With a target the voice always plays; without one it plays on 55% of rolls.
      if (this.m_5448_() != null || this.m_217043_().m_188501_() < 0.55F) {
         this.playRandomVoice(this.finalRageActive ? 0.44F : (this.rageActive ? 0.34F : 0.24F), this.finalRageActive ? 0.52F : (this.rageActive ? 0.66F : 0.78F), 0.18F);
      }
   }

   @Override
   protected boolean m_6107_() {
      // True during a lock in addition to super's answer.
      return this.animationLockTicks > 0 || super.m_6107_();
   }

   @Override
   public void m_7023_(Vec3 travelVector) {
      // During a lock super still runs, with a zero vector in place of the movement input.
      if (this.animationLockTicks > 0) {
         super.m_7023_(Vec3.f_82478_);
         return;
      }

      super.m_7023_(travelVector);
   }

   /**
    * Does not deal damage here: it starts one of three delayed attacks and returns true once one
    * has begun. It returns false when locked, beyond 7 blocks, given a non-living entity, or when
    * no cooldown is ready.
    */
   @Override
   public boolean m_7327_(Entity target) {
      if (this.isActionLocked() || !(target instanceof LivingEntity livingTarget)) {
         return false;
      }

      if (this.m_20280_(livingTarget) > MELEE_START_RANGE_SQR) {
         return false;
      }

      PendingAttack selectedAttack = this.chooseMeleeAttack(livingTarget);
      if (selectedAttack == PendingAttack.NONE) {
         return false;
      }

      switch (selectedAttack) {
         case SWIPE -> this.beginSwipe(livingTarget);
         case SLAM -> this.beginSlam(livingTarget);
         case ROAR -> this.beginRoar(livingTarget);
         default -> {
            return false;
         }
      }

      return true;
   }

   /**
    * Builds a weighted candidate list from the ready attacks. Roar's weight grows with the phase
    * (1, 2, 3), so enraged bosses roar more often.
    */
   private PendingAttack chooseMeleeAttack(LivingEntity target) {
      double distanceSqr = this.m_20280_(target);
      List<PendingAttack> candidates = new ArrayList<>();
      if (distanceSqr <= MELEE_START_RANGE_SQR) {
         this.addWeightedCandidate(candidates, PendingAttack.SWIPE, this.swipeCooldownTicks <= 0, 5);
         this.addWeightedCandidate(candidates, PendingAttack.SLAM, this.slamCooldownTicks <= 0, 2);
         this.addWeightedCandidate(candidates, PendingAttack.ROAR, this.roarCooldownTicks <= 0, this.finalRageActive ? 3 : (this.rageActive ? 2 : 1));
      } else {
         this.addWeightedCandidate(candidates, PendingAttack.SLAM, this.slamCooldownTicks <= 0, 4);
         this.addWeightedCandidate(candidates, PendingAttack.SWIPE, this.swipeCooldownTicks <= 0, 3);
         this.addWeightedCandidate(candidates, PendingAttack.ROAR, this.roarCooldownTicks <= 0, this.finalRageActive ? 3 : (this.rageActive ? 2 : 1));
      }

      // No ready attack yields NONE, which m_7327_ turns into false.
      if (candidates.isEmpty()) {
         return PendingAttack.NONE;
      }

      if (this.hasAlternativeToLastAttack(candidates)) {
         // Removing every copy of the last attack happens only when something else is ready. E.g.
         // after a swipe in the normal phase with slam and roar ready, the 5 swipes are dropped
         // and slam wins 2 times in 3.
         candidates.removeIf(attack -> attack == this.lastStartedAttack);
      }

      // Uniform pick over the weighted list; with all three ready in the normal phase the odds are
      // swipe 5/8, slam 2/8 and roar 1/8.
      return candidates.get(this.m_217043_().m_188503_(candidates.size()));
   }

   /**
    * Adds weight copies so that a uniform pick favors heavier attacks; nothing is added while the
    * cooldown is running.
    */
   private void addWeightedCandidate(List<PendingAttack> candidates, PendingAttack attack, boolean cooldownReady, int weight) {
      if (!cooldownReady) {
         return;
      }

      for (int i = 0; i < weight; i++) {
         candidates.add(attack);
      }
   }

   /**
    * True when any candidate differs from lastStartedAttack, which always holds while
    * lastStartedAttack is NONE and the list is non-empty.
    */
   private boolean hasAlternativeToLastAttack(List<PendingAttack> candidates) {
      for (PendingAttack candidate : candidates) {
         if (candidate != this.lastStartedAttack) {
            return true;
         }
      }

      return false;
   }

   /**
    * Throws start from the server step rather than m_7327_, only when unlocked, off cooldown and
    * 10 to 20 blocks away.
    */
   private void tickThrowAbility(LivingEntity target) {
      if (this.isActionLocked() || this.throwCooldownTicks > 0) {
         return;
      }

      double distanceSqr = this.m_20280_(target);
      if (distanceSqr < THROW_MIN_RANGE_SQR || distanceSqr > THROW_MAX_RANGE_SQR) {
         return;
      }

      if (!this.canKeepTarget(target)) {
         return;
      }
      if (this.lastStartedAttack == PendingAttack.THROW_BLOCK && this.hasReadyMeleeAlternative(distanceSqr)) {
         return;
      }

      this.beginThrow(target);
   }

   /**
    * True only within 7 blocks and when at least one melee cooldown has reached zero.
    */
   private boolean hasReadyMeleeAlternative(double distanceSqr) {
      if (distanceSqr > MELEE_START_RANGE_SQR) {
         return false;
      }

      return this.swipeCooldownTicks <= 0 || this.slamCooldownTicks <= 0 || this.roarCooldownTicks <= 0;
   }

   /**
    * Where the throw lands is decided at impact 62 ticks later; the stored position serves only if
    * the target is gone by then.
    */
   private void beginThrow(LivingEntity target) {
      this.pendingAttack = PendingAttack.THROW_BLOCK;
      this.pendingTargetUuid = target.m_20148_();
      this.pendingTargetPosition = target.m_20182_();
      this.pendingImpactTicks = THROW_IMPACT_TICKS;

      this.playLockedAnimation("throw", THROW_LOCK_TICKS);
      this.rememberStartedAttack(PendingAttack.THROW_BLOCK);
      this.playVoice(
         ProjectDawn.ECLIPHANT_ROAR.get(),
         this.finalRageActive ? 0.54F : (this.rageActive ? 0.44F : 0.32F),
         this.finalRageActive ? 0.52F : 0.74F,
         0.12F
      );
   }

   private void beginSlam(LivingEntity target) {
      // Direction to the target; when the boss stands almost on it (length squared under 0.01) the
      // look vector is used instead, before flattening and normalizing.
      Vec3 direction = target.m_20182_().m_82546_(this.m_20182_());
      if (direction.m_82556_() < 0.01D) {
         direction = this.m_20154_();
      }

      this.slamDirection = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_).m_82541_();
      // Windup and pendingImpactTicks both start at 34; the pending entry stays set until the
      // 24-tick wave ends, 58 ticks in, inside the 66-tick lock.
      this.slamWindupTicks = SLAM_WINDUP_TICKS;
      this.slamWaveTicks = 0;
      // Clearing here lets entities hit by an earlier slam be hit again.
      this.slamHitEntities.clear();
      this.pendingAttack = PendingAttack.SLAM;
      this.pendingTargetUuid = target.m_20148_();
      this.pendingTargetPosition = target.m_20182_();
      this.pendingImpactTicks = SLAM_WINDUP_TICKS;

      this.m_21391_(target, 40.0F, 40.0F);
      this.playLockedAnimation("slam", SLAM_LOCK_TICKS);
      this.rememberStartedAttack(PendingAttack.SLAM);
      this.playVoice(
         ProjectDawn.ECLIPHANT_ROAR.get(),
         this.finalRageActive ? 0.54F : (this.rageActive ? 0.42F : 0.3F),
         this.finalRageActive ? 0.48F : 0.62F,
         0.1F
      );
   }

   /**
    * Stores the target and a 30-tick delay for tickPendingAttack, turns toward the target and
    * locks for 64 ticks.
    */
   private void beginSwipe(LivingEntity target) {
      this.pendingAttack = PendingAttack.SWIPE;
      this.pendingTargetUuid = target.m_20148_();
      this.pendingTargetPosition = target.m_20182_();
      this.pendingImpactTicks = SWIPE_IMPACT_TICKS;

      this.m_21391_(target, 40.0F, 40.0F);
      this.playLockedAnimation("swipe", SWIPE_LOCK_TICKS);
      this.rememberStartedAttack(PendingAttack.SWIPE);
      this.playVoice(
         ProjectDawn.ECLIPHANT_AMBIENT.get(),
         this.finalRageActive ? 0.46F : (this.rageActive ? 0.36F : 0.26F),
         this.finalRageActive ? 0.58F : 0.76F,
         0.1F
      );
   }

   /**
    * Stores the target and a 30-tick delay; the pulse itself hits everyone around the boss, not
    * only this target.
    */
   private void beginRoar(LivingEntity target) {
      this.pendingAttack = PendingAttack.ROAR;
      this.pendingTargetUuid = target.m_20148_();
      this.pendingTargetPosition = target.m_20182_();
      this.pendingImpactTicks = ROAR_IMPACT_TICKS;

      this.m_21391_(target, 40.0F, 40.0F);
      this.playLockedAnimation("roar", ROAR_LOCK_TICKS);
      this.rememberStartedAttack(PendingAttack.ROAR);
      this.playVoice(
         ProjectDawn.ECLIPHANT_ROAR.get(),
         this.finalRageActive ? 0.62F : (this.rageActive ? 0.5F : 0.36F),
         this.finalRageActive ? 0.42F : 0.58F,
         0.08F
      );
   }

   /**
    * Counts the delay down and fires on the next call after it reaches zero; e.g. a swipe begun
    * with 30 lands on the 31st call.
    */
   private void tickPendingAttack() {
      if (this.pendingAttack == PendingAttack.NONE) {
         return;
      }

      if (this.pendingImpactTicks > 0) {
         this.pendingImpactTicks--;
         return;
      }

      // The target may be null; a swipe still runs and hits whatever is in front, and a throw aims
      // at the stored position.
      LivingEntity target = this.getPendingLivingTarget();
      PendingAttack finishedAttack = this.pendingAttack;
      switch (this.pendingAttack) {
         case SWIPE -> this.applySwipeImpact(target);
         case SLAM -> {
         }
         case ROAR -> this.applyRoarPulse();
         case THROW_BLOCK -> {
            // A dead or missing target falls back to the position stored when the throw began.
            Vec3 throwTarget = target != null && target.m_6084_()
               ? target.m_20182_()
               : this.pendingTargetPosition;
            this.playHurtVoice(this.finalRageActive ? 0.44F : (this.rageActive ? 0.34F : 0.26F), this.finalRageActive ? 0.6F : 0.82F, 0.1F);
            this.throwBlockAt(throwTarget);
         }
         case NONE -> {
         }
      }

      // The slam is finished by the shockwave once its wave has run out
      if (finishedAttack != PendingAttack.SLAM) {
         this.finishAttack(finishedAttack);
         this.clearPendingAttack();
      }
   }

   /**
    * Returns null when no UUID is set, the level is not a ServerLevel, or the UUID no longer
    * resolves to a living entity.
    */
   private LivingEntity getPendingLivingTarget() {
      if (this.pendingTargetUuid == null) {
         return null;
      }

      if (this.m_9236_() instanceof ServerLevel serverLevel && serverLevel.m_8791_(this.pendingTargetUuid) instanceof LivingEntity livingEntity) {
         return livingEntity;
      }

      return null;
   }

   private void applySwipeImpact(LivingEntity focusedTarget) {
      // Look direction flattened to the ground plane; a near-vertical look would normalize to
      // almost nothing, so +Z is used instead.
      Vec3 look = new Vec3(this.m_20154_().f_82479_, 0.0D, this.m_20154_().f_82481_).m_82541_();
      if (look.m_82556_() < 0.01D) {
         look = new Vec3(0.0D, 0.0D, 1.0D);
      }

      // Center 3 blocks ahead, used only for the particles.
      Vec3 center = this.m_20182_().m_82549_(look.m_82490_(3.0D));
      boolean hitSomething = false;
      if (this.m_9236_() instanceof ServerLevel serverLevel) {
         serverLevel.m_8767_(ParticleTypes.f_123766_, center.f_82479_, this.m_20186_() + 1.45D, center.f_82481_, 8, 1.35D, 0.35D, 1.35D, 0.02D);
         serverLevel.m_8767_(ParticleTypes.f_123797_, center.f_82479_, this.m_20186_() + 1.35D, center.f_82481_, 18, 1.15D, 0.25D, 1.15D, 0.04D);
      }

      double damage = this.finalRageActive ? 44.0D : (this.rageActive ? 34.0D : 27.0D);
      // Box reaches 6.2 blocks out and 1.6 up and down from the boss's box; the flat-distance
      // check below trims it further.
      AABB hitBox = this.m_20191_().m_82377_(6.2D, 1.6D, 6.2D);
      for (LivingEntity livingEntity : this.m_9236_().m_6443_(
         LivingEntity.class,
         hitBox,
         entity -> entity != this && entity.m_6084_()
      )) {
         Vec3 toEntity = new Vec3(livingEntity.m_20185_() - this.m_20185_(), 0.0D, livingEntity.m_20189_() - this.m_20189_());
         double distanceSqr = toEntity.m_82556_();
         // Flat distance must be at most 7.5 blocks (56.25), and entities almost exactly at the
         // boss's center are skipped so the direction can be normalized.
         if (distanceSqr > 56.25D || distanceSqr < 0.01D) {
            continue;
         }

         Vec3 direction = toEntity.m_82541_();
         boolean focusedTargetStillClose = livingEntity == focusedTarget && distanceSqr <= 72.25D;
         // A dot product below -0.1 puts the entity behind the boss, and such entities are spared
         // unless they are the focused target. E.g. one straight behind gives -1 and is skipped,
         // one directly beside gives 0 and is hit.
         if (!focusedTargetStillClose && look.m_82526_(direction) < -0.1D) {
            continue;
         }

         // Phase damage of 27, 34 or 44. Knockback takes the negated flat direction, the same
         // convention every knockback call in this class uses.
         livingEntity.m_6469_(this.m_269291_().m_269333_(this), (float)damage);
         livingEntity.m_147240_(
            this.finalRageActive ? 1.28D : (this.rageActive ? 0.95D : 0.68D),
            -direction.f_82479_,
            -direction.f_82481_
         );
         hitSomething = true;
      }

      // The hurt voice plays only on a hit, and only if its cooldown allows; a miss plays the
      // ambient sound.
      if (hitSomething) {
         this.playHurtVoice(this.finalRageActive ? 0.44F : (this.rageActive ? 0.34F : 0.26F), this.finalRageActive ? 0.54F : 0.72F, 0.12F);
      } else {
         this.playVoice(ProjectDawn.ECLIPHANT_AMBIENT.get(), this.finalRageActive ? 0.42F : (this.rageActive ? 0.34F : 0.26F), this.finalRageActive ? 0.54F : 0.72F, 0.12F);
      }
   }

   private void applyRoarPulse() {
      // Radius of 8, 10 or 14 blocks by phase, used for both the box and the circular check.
      double radius = this.finalRageActive ? 14.0D : (this.rageActive ? 10.0D : 8.0D);
      if (this.m_9236_() instanceof ServerLevel serverLevel) {
         serverLevel.m_8767_(ParticleTypes.f_235902_, this.m_20185_(), this.m_20186_() + 2.2D, this.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
         serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1.1D, this.m_20189_(), this.finalRageActive ? 78 : (this.rageActive ? 54 : 38), radius * 0.35D, 0.25D, radius * 0.35D, 0.03D);
      }

      AABB hitBox = this.m_20191_().m_82377_(radius, 1.8D, radius);
      for (LivingEntity livingEntity : this.m_9236_().m_6443_(
         LivingEntity.class,
         hitBox,
         entity -> entity != this && entity.m_6084_()
      )) {
         double flatDistanceSqr = new Vec3(livingEntity.m_20185_() - this.m_20185_(), 0.0D, livingEntity.m_20189_() - this.m_20189_()).m_82556_();
         // The box is square, so this trims it to a circle; e.g. at radius 8 an entity at flat
         // offset (7, 7) has 98 > 64 and is spared.
         if (flatDistanceSqr > radius * radius) {
            continue;
         }

         // The away vector includes the height difference before normalizing, and only its x and z
         // reach knockback.
         Vec3 away = livingEntity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
         livingEntity.m_6469_(this.m_269291_().m_269333_(this), this.finalRageActive ? 28.0F : (this.rageActive ? 17.0F : 10.0F));
         livingEntity.m_147240_(this.finalRageActive ? 2.25D : (this.rageActive ? 1.55D : 1.15D), -away.f_82479_, -away.f_82481_);
         // Slowness-style effect whose length and level grow by phase: 75 ticks level 0, 110 level
         // 1, 160 level 2.
         livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, this.finalRageActive ? 160 : (this.rageActive ? 110 : 75), this.finalRageActive ? 2 : (this.rageActive ? 1 : 0)));
         if (this.finalRageActive) {
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 1));
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 90, 0));
         }
      }

      this.playVoice(ProjectDawn.ECLIPHANT_ROAR.get(), this.finalRageActive ? 0.64F : (this.rageActive ? 0.5F : 0.36F), this.finalRageActive ? 0.4F : 0.55F, 0.08F);
   }

   /**
    * The slam windup counts 34 ticks down to zero. On that tick it fires the explosion and starts
    * a 24-tick expanding ring. The ring hits each entity once per slam, because
    * slamHitEntities rejects any UUID already added.
    */
   private void tickSlamShockwave() {
      if (this.slamWindupTicks > 0) {
         this.slamWindupTicks--;
         // The tick the windup reaches zero fires the explosion and starts the wave, so the first
         // ring appears on the following tick.
         if (this.slamWindupTicks == 0) {
            this.slamWaveTicks = SLAM_WAVE_TICKS;
            // Centered on the boss's feet with phase power and ExplosionInteraction.MOB.
            this.m_9236_().m_254849_(
               this,
               this.m_20185_(),
               this.m_20186_(),
               this.m_20189_(),
               this.currentSlamExplosionPower(),
               Level.ExplosionInteraction.MOB
            );
            this.playHurtVoice(this.finalRageActive ? 0.48F : (this.rageActive ? 0.38F : 0.28F), this.finalRageActive ? 0.44F : 0.58F, 0.08F);
         }
         return;
      }

      if (this.slamWaveTicks <= 0) {
         return;
      }

      // Radius grows by a phase step each tick; in the normal phase it runs from 2.8 at age 0 to
      // 2.8 + 23 * 0.46 = 13.38 at age 23.
      int waveAge = SLAM_WAVE_TICKS - this.slamWaveTicks;
      double radius = 2.8D + waveAge * (this.finalRageActive ? 0.6D : (this.rageActive ? 0.52D : 0.46D));
      if (this.m_9236_() instanceof ServerLevel serverLevel) {
         for (int i = 0; i < 22; i++) {
            // 22 evenly spaced particle points, rotated 0.1 radian further each tick.
            double angle = (Math.PI * 2.0D / 22.0D) * i + waveAge * 0.1D;
            double x = this.m_20185_() + Math.cos(angle) * radius;
            double z = this.m_20189_() + Math.sin(angle) * radius;
            serverLevel.m_8767_(ParticleTypes.f_123796_, x, this.m_20186_() + 0.15D, z, 3, 0.2D, 0.04D, 0.2D, 0.015D);
         }
         serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 0.25D, this.m_20189_(), 12, radius * 0.25D, 0.05D, radius * 0.25D, 0.01D);
      }

      AABB hitBox = this.m_20191_().m_82377_(radius + 1.4D, 1.1D, radius + 1.4D);
      for (LivingEntity livingEntity : this.m_9236_().m_6443_(
         LivingEntity.class,
         hitBox,
         entity -> entity != this && entity.m_6084_()
      )) {
         double flatDistanceSqr = new Vec3(livingEntity.m_20185_() - this.m_20185_(), 0.0D, livingEntity.m_20189_() - this.m_20189_()).m_82556_();
         // Anyone inside radius + 1.25 counts, not only those near the ring edge, so the first
         // wave tick hits everything within 4.05 blocks. For an entity already hit, the set add
         // returns false and it is skipped.
         if (flatDistanceSqr > (radius + 1.25D) * (radius + 1.25D) || !this.slamHitEntities.add(livingEntity.m_20148_())) {
            continue;
         }

         // Phase damage of 34, 46 or 62, the heaviest single hit among these attacks.
         livingEntity.m_6469_(this.m_269291_().m_269333_(this), this.finalRageActive ? 62.0F : (this.rageActive ? 46.0F : 34.0F));
         Vec3 away = livingEntity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
         livingEntity.m_147240_(this.finalRageActive ? 1.85D : (this.rageActive ? 1.35D : 0.95D), -away.f_82479_, -away.f_82481_);
      }

      this.slamWaveTicks--;
      // The pendingAttack check keeps the wave from finishing or clearing any other kind of
      // pending attack.
      if (this.slamWaveTicks <= 0 && this.pendingAttack == PendingAttack.SLAM) {
         this.finishAttack(PendingAttack.SLAM);
         this.clearPendingAttack();
      }
   }

   private void throwBlockAt(Vec3 targetPosition) {
      // The search centers on the block position that contains the target point.
      BlockPos sourcePos = this.findThrowableBlock(BlockPos.m_274561_(targetPosition.f_82479_, targetPosition.f_82480_, targetPosition.f_82481_));
      BlockState state = this.m_9236_().m_8055_(sourcePos);
      // If the fallback source is air or cannot be thrown, a substitute block state is thrown
      // instead, so nothing is removed from the world. Otherwise the source block is destroyed
      // without drops before it is thrown.
      if (!this.canThrowBlock(sourcePos, state)) {
         state = Blocks.f_50652_.m_49966_();
      } else {
         this.m_9236_().m_7740_(sourcePos, false, this, 512);
      }

      EcliphantThrownBlockEntity thrownBlock = new EcliphantThrownBlockEntity(ProjectDawn.ECLIPHANT_THROWN_BLOCK.get(), this.m_9236_());
      thrownBlock.m_5602_(this);
      thrownBlock.setBlockState(state);
      // Spawned 2.7 blocks above the boss's feet.
      thrownBlock.m_6034_(this.m_20185_(), this.m_20186_() + 2.7D, this.m_20189_());

      // Aims 1.35 blocks above the target position, measured from the spawn point.
      Vec3 target = targetPosition.m_82520_(0.0D, 1.35D, 0.0D).m_82546_(thrownBlock.m_20182_());
      // Straight-line direction scaled to 1.24, 1.44 or 1.65 plus an upward 0.24, or 0.18 in final
      // rage; e.g. a level aim in the normal phase gives 1.24 forward and 0.24 up.
      Vec3 velocity = target.m_82541_()
         .m_82490_(this.finalRageActive ? 1.65D : (this.rageActive ? 1.44D : 1.24D))
         .m_82520_(0.0D, this.finalRageActive ? 0.18D : 0.24D, 0.0D);
      thrownBlock.m_20256_(velocity);
      this.m_9236_().m_7967_(thrownBlock);
   }

   private BlockPos findThrowableBlock(BlockPos center) {
      // Up to 16 random tries in a 7 by 7 area (offsets -3 to 3), one or two blocks below the
      // center.
      for (int attempt = 0; attempt < 16; attempt++) {
         BlockPos pos = center.m_7918_(
            this.m_217043_().m_188503_(7) - 3,
            -1 - this.m_217043_().m_188503_(2),
            this.m_217043_().m_188503_(7) - 3
         );
         BlockState state = this.m_9236_().m_8055_(pos);
         if (this.canThrowBlock(pos, state)) {
            return pos;
         }
      }

      // After 16 failed tries the block from m_7495_ of the boss's own block position is returned
      // unchecked; throwBlockAt checks it again.
      return this.m_20183_().m_7495_();
   }

   /**
    * Checks run in order and the first match returns false: states passing m_60795_ or m_155947_,
    * two named blocks, and states with f_61362_ present and true. Whatever remains passes only
    * when m_60800_ is not negative.
    */
   private boolean canThrowBlock(BlockPos pos, BlockState state) {
      if (state.m_60795_()) {
         return false;
      }

      if (state.m_155947_()) {
         return false;
      }

      if (state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50258_)) {
         return false;
      }

      if (state.m_61138_(BlockStateProperties.f_61362_) && Boolean.TRUE.equals(state.m_61143_(BlockStateProperties.f_61362_))) {
         return false;
      }

      return state.m_60800_(this.m_9236_(), pos) >= 0.0F;
   }

   private void finishAttack(PendingAttack attack) {
      // Cooldowns start only when an attack completes, so the wait counts from the impact. E.g. a
      // normal swipe that lands at tick 31 is ready 80 ticks later, well after its 64-tick lock
      // and 34-tick pause.
      switch (attack) {
         case SWIPE -> this.swipeCooldownTicks = this.finalRageActive ? 20 : (this.rageActive ? 40 : 80);
         case SLAM -> this.slamCooldownTicks = this.finalRageActive ? 60 : (this.rageActive ? 100 : 160);
         case ROAR -> this.roarCooldownTicks = this.finalRageActive ? 140 : (this.rageActive ? 200 : 400);
         case THROW_BLOCK -> this.throwCooldownTicks = this.finalRageActive ? 80 : (this.rageActive ? 120 : 220);
         case NONE -> {
         }
      }
   }

   private void tickCombatVoice(LivingEntity target) {
      // A target with a new UUID, including the first, gets an immediate roar and resets the timer
      // to 32, 20 or 14 ticks.
      if (!target.m_20148_().equals(this.lastAnnouncedTargetUuid)) {
         this.lastAnnouncedTargetUuid = target.m_20148_();
         this.playVoice(ProjectDawn.ECLIPHANT_ROAR.get(), this.finalRageActive ? 0.52F : (this.rageActive ? 0.42F : 0.3F), this.finalRageActive ? 0.5F : 0.7F, 0.12F);
         this.combatVoiceTicks = this.finalRageActive ? 14 : (this.rageActive ? 20 : 32);
         return;
      }

      // The timer pauses during animation locks, so these voices do not overlap attack sounds.
      if (this.animationLockTicks > 0) {
         return;
      }

      this.combatVoiceTicks--;
      if (this.combatVoiceTicks > 0) {
         return;
      }

      // Phase gaps of 12 to 33, 20 to 49 or 34 to 83 ticks.
      this.combatVoiceTicks = this.finalRageActive
         ? 12 + this.m_217043_().m_188503_(22)
         : (this.rageActive ? 20 + this.m_217043_().m_188503_(30) : 34 + this.m_217043_().m_188503_(50));
      this.playRandomVoice(this.finalRageActive ? 0.44F : (this.rageActive ? 0.34F : 0.24F), this.finalRageActive ? 0.48F : (this.rageActive ? 0.68F : 0.78F), 0.18F);
   }

   private void playLockedAnimation(String animation, int lockTicks) {
      // Math.max keeps a longer lock running: with 100 ticks left, a request for 64 leaves 100.
      this.animationLockTicks = Math.max(this.animationLockTicks, lockTicks);
      // Clears any post-attack pause, since the new lock sets it again when it ends.
      this.postAttackCooldownTicks = 0;
      this.freezeMovement();
      // The name must match a triggerableAnim registered on main_controller in
      // registerControllers.
      this.triggerAnim("main_controller", animation);
   }

   private void freezeMovement() {
      this.m_21573_().m_26573_();
      this.m_21566_().m_6849_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D);
      // Horizontal velocity is zeroed; the vertical part is kept only while m_20096_ is false, so
      // an airborne boss still falls.
      this.m_20334_(0.0D, this.m_20096_() ? 0.0D : this.m_20184_().f_82480_, 0.0D);
      this.m_7910_(0.0F);
      this.f_20902_ = 0.0F;
      this.f_20900_ = 0.0F;
      this.f_20901_ = 0.0F;
      this.f_19812_ = true;
   }

   private void playRandomVoice(float volume, float basePitch, float pitchVariation) {
      // Five outcomes: two give the ambient sound, one the hurt sound, and the remaining two the
      // roar.
      SoundEvent event = switch (this.m_217043_().m_188503_(5)) {
         case 0, 1 -> ProjectDawn.ECLIPHANT_AMBIENT.get();
         case 2 -> ProjectDawn.ECLIPHANT_HURT.get();
         default -> ProjectDawn.ECLIPHANT_ROAR.get();
      };
      this.playVoice(event, volume, basePitch, pitchVariation);
   }

   private void playVoice(SoundEvent sound, float volume, float basePitch, float pitchVariation) {
      // Pitch is the base plus a random share of the variation; e.g. base 0.7 with 0.12 variation
      // gives 0.70 up to 0.82.
      this.m_5496_(sound, volume, basePitch + this.m_217043_().m_188501_() * pitchVariation);
   }

   private void playHurtVoice(float volume, float basePitch, float pitchVariation) {
      // Separate from hurtSoundCooldownTicks, so a damage sound and a hurt voice can still play
      // close together.
      if (this.hurtVoiceCooldownTicks > 0) {
         return;
      }

      this.hurtVoiceCooldownTicks = this.currentHurtSoundCooldown();
      this.playVoice(ProjectDawn.ECLIPHANT_HURT.get(), volume, basePitch, pitchVariation);
   }

   private void rememberStartedAttack(PendingAttack attack) {
      this.lastStartedAttack = attack;
   }

   private boolean isActionLocked() {
      // True during an animation, during the post-attack pause, or while an attack waits for
      // impact or its wave. It gates attacks, throws, chasing, patrol, block breaking, phase
      // changes and target dropping.
      return this.animationLockTicks > 0 || this.postAttackCooldownTicks > 0 || this.pendingAttack != PendingAttack.NONE;
   }

   /**
    * Acquiring needs everything keeping needs, plus a clear view.
    */
   private boolean canAcquirePlayerTarget(Player player) {
      if (!this.canKeepPlayerTarget(player)) {
         return false;
      }

      return this.hasClearViewToPlayer(player);
   }

   private boolean canAcquireWorldTarget(LivingEntity target) {
      if (!this.canKeepTarget(target)) {
         return false;
      }

      return this.hasClearViewToEntity(target);
   }

   /**
    * Players go through canKeepPlayerTarget. Other targets must be alive, not the boss or another
    * Ecliphant, within 100 blocks, and a villager, iron golem or monster.
    */
   private boolean canKeepTarget(LivingEntity target) {
      if (target instanceof Player player) {
         return this.canKeepPlayerTarget(player);
      }

      if (!target.m_6084_() || target == this || target instanceof EcliphantEntity) {
         return false;
      }

      if (this.m_20280_(target) > TARGET_RANGE_SQR) {
         return false;
      }

      return target instanceof AbstractVillager || target instanceof IronGolem || target instanceof Monster;
   }

   private boolean canKeepPlayerTarget(Player player) {
      // Players failing m_6084_ or passing either mode check are refused before the range test.
      if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) {
         return false;
      }

      return this.m_20280_(player) <= TARGET_RANGE_SQR;
   }

   private boolean hasClearViewToPlayer(Player player) {
      return this.hasClearViewToEntity(player);
   }

   private boolean hasClearViewToEntity(LivingEntity target) {
      // When m_142582_ fails, a second ray is tried between body heights, so a view blocked only
      // at the eyes can still count.
      if (this.m_142582_(target)) {
         return true;
      }

      // Starts at 55% of the boss's height, capped at 2.4 blocks, and ends at 55% of the target's
      // height.
      Vec3 bodyStart = this.m_20182_().m_82520_(0.0D, Math.min(2.4D, this.m_20206_() * 0.55D), 0.0D);
      Vec3 bodyEnd = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.55D, 0.0D);
      BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(
         bodyStart,
         bodyEnd,
         ClipContext.Block.COLLIDER,
         ClipContext.Fluid.NONE,
         this
      ));

      // Only a ray that hits no collider counts as a clear view.
      return hit.m_6662_() == HitResult.Type.MISS;
   }

   private void clearPendingAttack() {
      // Resets every pending field, so isActionLocked no longer counts this attack and the next
      // begin method starts clean.
      this.pendingAttack = PendingAttack.NONE;
      this.pendingTargetUuid = null;
      this.pendingImpactTicks = 0;
      this.pendingTargetPosition = Vec3.f_82478_;
   }

   @Override
   public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
      // The 5 is the transition length in ticks given to GeckoLib; the four triggerable names must
      // match the strings passed to triggerAnim.
      controllers.add(new AnimationController<>(this, "main_controller", 5, this::mainPredicate)
         .triggerableAnim("slam", SLAM)
         .triggerableAnim("swipe", SWIPE)
         .triggerableAnim("throw", THROW)
         .triggerableAnim("roar", ROAR));
   }

   private PlayState mainPredicate(AnimationState<EcliphantEntity> state) {
      // A running triggered animation is left alone, so the base loop cannot cut off an attack
      // animation.
      if (state.getController().isPlayingTriggeredAnimation()) {
         return PlayState.CONTINUE;
      }

      // WALK plays only when unlocked and moving; a locked boss shows IDLE even if it is still
      // sliding.
      if (this.animationLockTicks <= 0 && state.isMoving()) {
         state.getController().setAnimation(WALK);
      } else {
         state.getController().setAnimation(IDLE);
      }

      return PlayState.CONTINUE;
   }

   @Override
   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }

   /**
    * NONE marks no attack in flight; the other values pick which impact tickPendingAttack applies
    * and which cooldown finishAttack sets.
    */
   private enum PendingAttack {
      NONE,
      SWIPE,
      SLAM,
      THROW_BLOCK,
      ROAR
   }
}
