/*
 * Drives the Ecliphant boss through a TestGame server: egg spawning, target choice, melee and
 * thrown-block attacks, the two rage phases, block breaking, proximity warnings, immunities and
 * the thrown block on its own. Each test builds a fresh server, spawns the boss through a creative
 * player's spawn egg, places players or mobs at fixed offsets, advances the world with
 * TestGame.tick, then checks health values, the boss bar read by reflection, the animation
 * controller's recorded trigger lines and the level's recorded event lines. Players are made
 * durable by tough so each hit shows as a drop from 1024 instead of a death. Where the attack
 * order or the warning text depends on chance, the boss's random is seeded so the expected lists
 * stay fixed.
 */
package com.belbelor.projectdawn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent.BossBarColor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.AnimationController;

class EcliphantTest {
    /** A creative builder far away right-clicks the block under (x, 0, z) with the spawn egg. */
    private static EcliphantEntity spawn(MinecraftServer server, int x, int z) {
        // The placing player stands 300 blocks away so it plays no part in targeting or warnings;
        // in the targeting test a mob 150 blocks out is already dropped as a target.
        ServerPlayer dev = TestGame.player(server, "Dev", 0, 0, -300);
        dev.setGameMode(GameType.CREATIVE);
        TestGame.hold(dev, ProjectDawn.ECLIPHANT_SPAWN_EGG.get(), 1);
        // Clicking the block at y = -1 places the boss on top of it at y = 0, centred in the
        // column; for (3, 4) the first test expects the position (3.5, 0, 4.5).
        TestGame.useOn(dev, new BlockPos(x, -1, z));
        // Keeps the last Ecliphant met in the entity stream, so when a second boss is spawned the
        // newer one is returned; get() throws if none exists.
        return (EcliphantEntity) server.m_129783_().entities.stream().filter(e -> e instanceof EcliphantEntity).reduce((a, b) -> b).get();
    }

    /** A survival player with 1024 health (so hits are counted, not fatal). */
    private static ServerPlayer player(MinecraftServer server, String name, double x, double z) {
        return tough(TestGame.player(server, name, x, 0, z), false);
    }

    /**
     * Raises both the f_22276_ attribute and current health to 1024; steady sets f_22278_ to 1,
     * which tests use for entities that must stay put between hits, and 0 otherwise.
     */
    private static <T extends LivingEntity> T tough(T entity, boolean steady) {
        entity.m_21051_(Attributes.f_22276_).m_22100_(1024);
        entity.setHealth(1024);
        entity.m_21051_(Attributes.f_22278_).m_22100_(steady ? 1 : 0);
        return entity;
    }

    /**
     * The entity is positioned before it is added to the level, so it enters the world at (x, y,
     * z).
     */
    private static <T extends Entity> T add(MinecraftServer server, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(server.m_129783_());
        entity.m_6034_(x, y, z);
        server.m_129783_().m_7967_(entity);
        return entity;
    }

    private static void set(MinecraftServer server, int x, int y, int z, Block block) {
        server.m_129783_().m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    private static void hurt(LivingEntity entity, float amount) {
        entity.m_6469_(entity.m_9236_().damageSources().generic(), amount);
    }

    private static AnimationController<?> controller(EcliphantEntity boss) {
        return boss.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("main_controller");
    }

    /**
     * bossEvent is a private field of EcliphantEntity, so it is read by reflection; a renamed
     * field makes getDeclaredField throw.
     */
    private static ServerBossEvent bar(EcliphantEntity boss) throws ReflectiveOperationException {
        var field = EcliphantEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        return (ServerBossEvent) field.get(boss);
    }

    private static long count(MinecraftServer server, String prefix) {
        // Counts the level's recorded event lines that begin with the prefix, such as "explosion"
        // or "destroy block".
        return server.m_129783_().recorded.stream().filter(line -> line.startsWith(prefix)).count();
    }

    /** Ticks until a thrown block is in the air and returns it. */
    private static EcliphantThrownBlockEntity nextThrow(MinecraftServer server) {
        // Checks the entity list after every single tick so the block is caught just after launch,
        // giving up after 600 ticks.
        for (int i = 0; i < 600; i++) {
            TestGame.tick(server, 1);
            for (Entity entity : server.m_129783_().entities) if (entity instanceof EcliphantThrownBlockEntity thrown) return thrown;
        }
        // fail always throws; its generic return type only lets the method compile.
        return fail("no throw");
    }

    @Test
    void spawnEggSpawnsTheBossWithItsAttributesAndBossBar() throws Exception {
        MinecraftServer server = TestGame.server();
        ServerPlayer steve = player(server, "Steve", 0.5, 40.5);
        EcliphantEntity boss = spawn(server, 3, 4);
        assertEquals(new Vec3(3.5, 0, 4.5), boss.m_20182_());
        // Beyond the max health attribute's cap of 1024.
        assertEquals(5000.0F, boss.m_21223_());
        assertEquals(5000.0F, boss.m_21233_());
        assertEquals(24.0, boss.getAttributeValue(Attributes.f_22284_));
        assertEquals(1.0, boss.getAttributeValue(Attributes.f_22278_));
        assertEquals(100.0, boss.getAttributeValue(Attributes.f_22277_));
        assertTrue(bar(boss).getPlayers().contains(steve));
        assertEquals(BossBarColor.PURPLE, bar(boss).getColor());
        // Dropping 1250 of 5000 health leaves 3750, and 3750 / 5000 = 0.75; the bar only reflects
        // this after the following tick.
        hurt(boss, 1250);
        TestGame.tick(server, 1);
        assertEquals(0.75F, bar(boss).getProgress());
    }

    @Test
    void targetsNearestVisibleSurvivalPlayerElseOtherMobsButNeverAnEcliphant() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        // A second boss eight blocks away is never chosen; the first boss takes the zombie 30
        // blocks off.
        spawn(server, 8, 0);
        LivingEntity zombie = add(server, EntityType.ZOMBIE, 30.5, 0, 0.5);
        TestGame.tick(server, 1);
        assertSame(zombie, boss.m_5448_());

        // Creative Alex at five blocks is passed over for targeting.
        TestGame.player(server, "Alex", 5.5, 0, 0.5).setGameMode(GameType.CREATIVE);
        // A five-block column at z = 10 hides Sam at 20.5, so the boss skips him for Steve, who is
        // twice as far but in the open.
        for (int y = 0; y < 5; y++) set(server, 0, y, 10, Blocks.f_50080_);
        player(server, "Sam", 0.5, 20.5);
        ServerPlayer steve = player(server, "Steve", 0.5, -40.5);
        TestGame.tick(server, 1);
        assertSame(steve, boss.m_5448_());

        // Once Steve turns spectator, the boss falls back to the zombie.
        steve.setGameMode(GameType.SPECTATOR);
        TestGame.tick(server, 1);
        assertSame(zombie, boss.m_5448_());
        // At 150 blocks the zombie is out of range and the boss has no target at all.
        zombie.m_6034_(150.5, 0, 0.5);
        TestGame.tick(server, 1);
        assertNull(boss.m_5448_());
    }

    @Test
    void meleeSwipesSlamsAndRoarsAtTheTargetWithinSevenBlocks() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        // Seed 1 fixes the order swipe, slam, swipe, swipe, slam, roar that the expected list
        // below encodes.
        boss.m_217043_().setSeed(1);
        ServerPlayer steve = player(server, "Steve", 0.5, 5.5);
        List<String> recorded = controller(boss).recorded, hits = new ArrayList<>();
        int started = 0;
        for (int tick = 1; tick <= 640; tick++) {
            float health = steve.m_21223_();
            int attacks = recorded.size();
            TestGame.tick(server, 1);
            // started holds the tick of the latest trigger, so each hit is logged with its delay
            // from the animation: swipe lands 30 ticks in for 27, slam 37 in for 34, roar 30 in
            // for 10.
            if (recorded.size() > attacks) started = tick;
            if (steve.m_21223_() < health) {
                // Entries read like "triggered slam +37 34.0 pushed": the last trigger, the delay,
                // the damage, then whether Steve was pushed along +z and slowed.
                hits.add(recorded.get(recorded.size() - 1) + " +" + (tick - started) + " " + (health - steve.m_21223_())
                        + (steve.m_20184_().f_82481_ > 0 ? " pushed" : "") + (steve.hasEffect(MobEffects.f_19597_) ? " slowed" : ""));
                // Steve is put back at 5.5 with zero motion after each hit, so he stays inside
                // seven blocks and the next push is measured from rest.
                steve.m_6034_(0.5, 0, 5.5);
                steve.m_20256_(Vec3.f_82478_);
            }
        }
        assertEquals(List.of("triggered swipe +30 27.0 pushed", "triggered slam +37 34.0 pushed", "triggered swipe +30 27.0 pushed",
                "triggered swipe +30 27.0 pushed", "triggered slam +37 34.0 pushed", "triggered roar +30 10.0 pushed slowed"), hits);
        // Each slam records exactly one explosion of power 1.0 at the boss's feet; two slams give
        // two lines.
        assertEquals(List.of("explosion at 0.50 0.00 0.50 power 1.0 MOB", "explosion at 0.50 0.00 0.50 power 1.0 MOB"),
                server.m_129783_().recorded.stream().filter(line -> line.startsWith("explosion")).toList());
    }

    @Test
    void throwsABlockFromNearTheTargetThatHitsItAndSurvivesSaving() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        // A 9 × 9 floor of 81 blocks under the target gives the throw something to pick up near
        // Steve.
        for (int x = -4; x <= 4; x++) for (int z = 11; z <= 19; z++) set(server, x, -1, z, Blocks.f_50137_);
        ServerPlayer steve = player(server, "Steve", 0.5, 15.5);
        EcliphantThrownBlockEntity thrown = nextThrow(server);
        assertEquals(List.of("triggered throw"), controller(boss).recorded);
        assertSame(boss, thrown.m_19749_());
        assertEquals(Blocks.f_50137_, thrown.getBlockState().m_60734_());
        // 80 blocks remain, so exactly one was lifted from the floor for the throw.
        assertEquals(80, server.m_129783_().blocks.size());
        // Saving and loading into a fresh entity must keep the carried block state.
        CompoundTag saved = thrown.saveWithoutId(new CompoundTag());
        EcliphantThrownBlockEntity loaded = ProjectDawn.ECLIPHANT_THROWN_BLOCK.get().create(server.m_129783_());
        loaded.load(saved);
        assertEquals(thrown.getBlockState(), loaded.getBlockState());

        // Twenty more ticks bring the block to Steve, who loses 34, and the block is removed on
        // impact.
        TestGame.tick(server, 20);
        assertEquals(1024 - 34, steve.m_21223_());
        assertTrue(thrown.isRemoved());
    }

    @Test
    void rageAndFinalRageStartBelowTheirThresholdsOnlyWhenNoAttackIsLocked() throws Exception {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        ServerPlayer steve = player(server, "Steve", 0.5, 40.5), sam = player(server, "Sam", 0.5, 150.5);
        // Leaves 651 health, one above the first threshold, so the bar stays purple.
        hurt(boss, 5000 - 651);
        TestGame.tick(server, 1);
        assertEquals(BossBarColor.PURPLE, bar(boss).getColor());
        // At 650 the first rage starts: red bar, new attribute values, a message and four effects
        // on Steve at 40 blocks, none on Sam at 150.
        hurt(boss, 1);
        TestGame.tick(server, 1);
        assertEquals(BossBarColor.RED, bar(boss).getColor());
        assertEquals(0.315, boss.getAttributeValue(Attributes.f_22279_), 1e-9);
        assertEquals(56.0, boss.getAttributeValue(Attributes.f_22281_));
        assertTrue(steve.messages.contains("[action bar] The Ecliphant enters a violent rage."));
        assertEquals(4, steve.m_21220_().size());
        assertTrue(sam.m_21220_().isEmpty());

        // Takes health down to 125, past the second threshold.
        hurt(boss, 650 - 125);
        // After 140 ticks the final rage has still not started and Steve is unhurt; by 150 it has,
        // with a purple bar, a new f_22281_ value of 86, a 12-point hit on Steve and the f_216964_
        // effect.
        TestGame.tick(server, 140);
        assertEquals(BossBarColor.RED, bar(boss).getColor());
        assertEquals(1024.0F, steve.m_21223_());
        TestGame.tick(server, 10);
        assertEquals(BossBarColor.PURPLE, bar(boss).getColor());
        assertEquals(86.0, boss.getAttributeValue(Attributes.f_22281_));
        assertTrue(steve.messages.contains("[action bar] The Ecliphant enters its final rage."));
        assertEquals(1024 - 12, steve.m_21223_());
        assertTrue(steve.hasEffect(MobEffects.f_216964_));
        assertTrue(sam.messages.isEmpty());
    }

    @Test
    void breaksCobblestoneBlockingThePathToItsPlayerOnCooldown() {
        MinecraftServer server = TestGame.server();
        spawn(server, 0, 0);
        player(server, "Steve", 0.5, 8.5);
        set(server, 0, 2, 4, Blocks.f_50652_);
        // Cobblestone at (0, 2, 4) sits between the boss and Steve at 8.5 and is broken on the
        // first tick.
        TestGame.tick(server, 1);
        assertTrue(server.m_129783_().blocks.isEmpty());
        set(server, 0, 2, 4, Blocks.f_152551_);
        // A second blocking block survives 34 ticks and is gone two ticks later, showing the break
        // cooldown.
        TestGame.tick(server, 34);
        assertEquals(Blocks.f_152551_, server.m_129783_().m_8055_(new BlockPos(0, 2, 4)).m_60734_());
        TestGame.tick(server, 2);
        assertTrue(server.m_129783_().blocks.isEmpty());
        set(server, 0, 2, 4, Blocks.f_50080_);
        // The f_50080_ block is still standing after 80 ticks, so the level records two destroyed
        // blocks in all.
        TestGame.tick(server, 80);
        assertEquals(1, server.m_129783_().blocks.size());
        assertEquals(2, count(server, "destroy block"));
    }

    @Test
    void warnsNearbySurvivalPlayersAgainOnlyAfterOneToTwoMinutes() {
        MinecraftServer server = TestGame.server();
        // Seed 0 fixes which of the warning openings is chosen and the delay before the next one.
        spawn(server, 0, 0).m_217043_().setSeed(0);
        ServerPlayer steve = player(server, "Steve", 0.5, 50.5), sam = player(server, "Sam", 0.5, 150.5);
        TestGame.player(server, "Alex", 0.5, 0, 20.5).setGameMode(GameType.CREATIVE);
        TestGame.tick(server, 1);
        // Steve at 50 blocks is warned once; Sam at 150 and creative Alex are never warned.
        assertEquals(1, steve.messages.size());
        assertTrue(steve.messages.get(0).matches("\\[action bar] (You hear a rumbling|The ground trembles|Something massive|A deep vibration|You feel the earth).*"));
        // No second warning through tick 1200, and one by tick 2401, so the gap falls between 1200
        // and 2400 ticks, one to two minutes at 20 ticks a second.
        TestGame.tick(server, 1199);
        assertEquals(1, steve.messages.size());
        TestGame.tick(server, 1201);
        assertEquals(2, steve.messages.size());
        assertTrue(sam.messages.isEmpty() && server.m_6846_().getPlayerByName("Alex").messages.isEmpty());
    }

    @Test
    void ignoresFireAndExplosionsAndHarmfulEffectsAndNeverDespawns() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        var sources = server.m_129783_().damageSources();
        // Fire and explosion damage return false and leave health at 5000.
        assertFalse(boss.m_6469_(sources.inFire(), 100));
        assertFalse(boss.m_6469_(sources.explosion(null, null), 100));
        assertEquals(5000.0F, boss.m_21223_());
        // f_19614_ is refused while f_19605_ is accepted, leaving one active effect.
        assertFalse(boss.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)));
        assertTrue(boss.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0)));
        assertEquals(1, boss.m_21220_().size());
        assertTrue(boss.m_5825_());
        // m_5825_ reports true and m_6785_ reports false even at 1000.
        assertFalse(boss.m_6785_(1000));
        // Plain generic damage still lands.
        assertTrue(boss.m_6469_(sources.generic(), 100));
    }

    @Test
    void controllerPlaysTheTriggeredAttackAnimation() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        // Five ticks with no player in reach trigger no attack animation.
        TestGame.tick(server, 5);
        AnimationController<?> controller = controller(boss);
        assertFalse(controller.isPlayingTriggeredAnimation());
        player(server, "Steve", 0.5, 5.5);
        TestGame.tick(server, 1);
        assertTrue(controller.isPlayingTriggeredAnimation());
        // The first recorded trigger matches the controller's current raw animation.
        assertEquals(controller.recorded.get(0), "triggered " + controller.getCurrentRawAnimation());
    }

    @Test
    void attackChoiceNeverRepeatsWhileAnotherIsReady() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        ServerPlayer steve = tough(player(server, "Steve", 0.5, 5.5), true);
        List<String> recorded = controller(boss).recorded;
        for (int round = 1; round <= 8; round++) {
            // Reseeding every round varies the random draw while each choice is still made with
            // every attack ready.
            boss.m_217043_().setSeed(round);
            steve.m_6034_(0.5, 0, 5.5);
            while (recorded.size() < round) TestGame.tick(server, 1);
            // Far enough for no melee and no throw while every cooldown runs out.
            steve.m_6034_(0.5, 0, 50.5);
            // 600 ticks at 50 blocks let every cooldown expire before Steve is brought back.
            TestGame.tick(server, 600);
        }
        // Each pair of neighbouring triggers must differ.
        for (int i = 1; i < recorded.size(); i++) assertNotEquals(recorded.get(i - 1), recorded.get(i), recorded.toString());
    }

    @Test
    void slamRingHitsEachEntityOnce() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        // Seed 0 makes the first attack a slam within 80 ticks.
        boss.m_217043_().setSeed(0);
        ServerPlayer steve = tough(player(server, "Steve", 0.5, 5.5), true);
        // The villager stands on the far side at 9.5, inside the slam ring opposite Steve.
        LivingEntity villager = tough(add(server, EntityType.VILLAGER, 0.5, 0, -9.5), true);
        TestGame.tick(server, 80);
        assertEquals(List.of("triggered slam"), controller(boss).recorded);
        // One explosion, and both targets lose 34 exactly once.
        assertEquals(1, count(server, "explosion"));
        assertEquals(1024 - 34, steve.m_21223_());
        assertEquals(1024 - 34, villager.m_21223_());
    }

    @Test
    void aSingleHugeHitGoesStraightToFinalRage() throws Exception {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        ServerPlayer steve = player(server, "Steve", 0.5, 40.5);
        // 4900 damage leaves 100, below both thresholds in a single step.
        hurt(boss, 4900);
        TestGame.tick(server, 1);
        // Only the final rage starts: the bar stays purple, a roar is triggered and only the
        // final-rage message is sent.
        assertEquals(BossBarColor.PURPLE, bar(boss).getColor());
        assertEquals(List.of("triggered roar"), controller(boss).recorded);
        assertFalse(steve.messages.contains("[action bar] The Ecliphant enters a violent rage."));
        assertTrue(steve.messages.contains("[action bar] The Ecliphant enters its final rage."));
    }

    @Test
    void throwFallsBackToTheBlockUnderTheBossThenToCobblestone() {
        MinecraftServer server = TestGame.server();
        spawn(server, 0, 0);
        set(server, 0, -1, 0, Blocks.f_50493_);
        player(server, "Steve", 0.5, 15.5);
        // With no blocks near Steve, the first throw takes the block under the boss, which then
        // leaves the level empty.
        assertEquals(Blocks.f_50493_, nextThrow(server).getBlockState().m_60734_());
        assertTrue(server.m_129783_().blocks.isEmpty());
        TestGame.tick(server, 20);
        // With nothing left beneath it, the boss throws cobblestone, and only the first throw
        // recorded a destroyed block.
        assertEquals(Blocks.f_50652_, nextThrow(server).getBlockState().m_60734_());
        assertEquals(1, count(server, "destroy block"));
        // Bedrock under the boss cannot be thrown, so it stays and cobblestone flies instead.
        set(server, 0, -1, 0, Blocks.f_50752_);
        TestGame.tick(server, 20);
        // Bedrock under the boss is not taken; cobblestone flies and the bedrock stays.
        assertEquals(Blocks.f_50652_, nextThrow(server).getBlockState().m_60734_());
        assertEquals(Blocks.f_50752_, server.m_129783_().m_8055_(new BlockPos(0, -1, 0)).m_60734_());
    }

    @Test
    void thrownBlockMissesItsOwnerHitsByPhaseAndIsGoneInWaterOrAfter120Ticks() {
        MinecraftServer server = TestGame.server();
        EcliphantEntity boss = spawn(server, 0, 0);
        LivingEntity villager = tough(add(server, EntityType.VILLAGER, 0.5, 0, 8.5), true);
        List<Float> taken = new ArrayList<>();
        for (int phase = 0; phase < 3; phase++) {
            // Launched behind the boss, it flies through the boss to the villager.
            EcliphantThrownBlockEntity thrown = add(server, ProjectDawn.ECLIPHANT_THROWN_BLOCK.get(), 0.5, 2, -5.5);
            // The boss is set as owner before launch so the block passes through it unharmed.
            thrown.m_5602_(boss);
            // Motion of 0.25 up and 1 along +z carries the block from z = -5.5 past the boss to
            // the villager at 8.5 within 30 ticks.
            thrown.m_20334_(0, 0.25, 1);
            float health = villager.m_21223_();
            TestGame.tick(server, 30);
            assertTrue(thrown.isRemoved());
            taken.add(health - villager.m_21223_());
            // Moves the boss to 650 health after the first pass and 125 after the second; the
            // 150-tick wait lets the new phase start before the next throw.
            hurt(boss, boss.m_21223_() - (phase == 0 ? 650 : 125));
            TestGame.tick(server, 150);
        }
        // Damage grows by phase: 34, then 40, then 52.
        assertEquals(List.of(34F, 40F, 52F), taken);
        assertEquals(125F, boss.m_21223_());

        set(server, 40, 0, 40, Blocks.WATER);
        // A thrown block spawned in water is removed after one tick.
        EcliphantThrownBlockEntity wet = add(server, ProjectDawn.ECLIPHANT_THROWN_BLOCK.get(), 40.5, 0.5, 40.5);
        // High at y = 500 with nothing to hit, it lasts 120 ticks and is gone on the 121st.
        EcliphantThrownBlockEntity old = add(server, ProjectDawn.ECLIPHANT_THROWN_BLOCK.get(), 80.5, 500, 80.5);
        TestGame.tick(server, 1);
        assertTrue(wet.isRemoved());
        TestGame.tick(server, 119);
        assertFalse(old.isRemoved());
        TestGame.tick(server, 1);
        assertTrue(old.isRemoved());
    }
}
