/*
 * Schedules artillery strikes on the server through one shared static queue of delayed actions,
 * which counts down once per server tick and runs each action when its count reaches zero.
 * Profile-driven barrages put a fixed number of waves on that queue at even intervals. The radio
 * bombardment warns nearby players, waits, then fires waves that reschedule themselves with random
 * gaps until a time window or a projectile budget runs out. Each projectile lands at a random
 * point in a disc around the center, is lifted above the surface heightmap, and is spawned by a
 * summon command run as the server. The queue is emptied when the server stops.
 */
package com.belbelor.projectdawn;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = ProjectDawn.MODID)
public final class ArtilleryBarrageHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final ResourceLocation GUN_GRENADE = new ResourceLocation("superbwarfare", "gun_grenade");
    private static final ResourceLocation MORTAR_SHELL = new ResourceLocation("superbwarfare", "mortar_shell");

    /**
     * Pending delayed actions for every barrage; filled by schedule() and drained only in
     * onServerTick, including by actions that schedule more while they run.
     */
    private static final List<ScheduledAction> SCHEDULED_ACTIONS = new ArrayList<>();
    /**
     * Durations are in ticks at 20 per second: 240 ticks of warning, then a 1660-tick firing
     * window.
     */
    private static final int RADIO_WARNING_TICKS = 12 * 20;
    private static final int RADIO_BOMBARDMENT_TICKS = 83 * 20;
    private static final int RADIO_MIN_WAVE_DELAY_TICKS = 35;
    private static final int RADIO_MAX_WAVE_DELAY_TICKS = 55;
    private static final int RADIO_MIN_PROJECTILES_PER_WAVE = 1;
    private static final int RADIO_MAX_PROJECTILES_PER_WAVE = 3;
    /**
     * Soft floor and hard cap on shells over a whole radio bombardment; the floor only raises
     * per-wave counts, while the cap stops firing.
     */
    private static final int RADIO_MIN_TOTAL_PROJECTILES = 45;
    private static final int RADIO_MAX_TOTAL_PROJECTILES = 90;
    private static final double RADIO_RADIUS = 75.0;
    private static final double RADIO_SPAWN_HEIGHT = 72.0;
    private static final double RADIO_SOUND_RADIUS = 75.0;

    /**
     * Values follow the record order: radius 25, 10 waves of 1 to 3 shells, 20 ticks apart, 46
     * blocks above the surface, no minimum distance, so the last wave fires 200 ticks after the
     * start.
     */
    public static final BarrageProfile EARLY_ARTILLERY_BARRAGE = new BarrageProfile(
            "early_artillery_barrage",
            25.0,
            10,
            1,
            3,
            20,
            46.0,
            0.0
    );

    /**
     * 15 waves of 2 to 4 shells over a 50-block radius; shells never land closer than 2 blocks to
     * the center.
     */
    public static final BarrageProfile RECLAIMER_BARRAGE = new BarrageProfile(
            "reclaimer_barrage",
            50.0,
            15,
            2,
            4,
            20,
            58.0,
            2.0
    );

    private ArtilleryBarrageHelper() {
    }

    public static void startEarlyArtilleryBarrage(ServerLevel level, BlockPos center) {
        // Aims at the middle of the block column; the block's Y is dropped because each shell's
        // height comes from the heightmap.
        startBarrage(level, center.m_123341_() + 0.5, center.m_123343_() + 0.5, EARLY_ARTILLERY_BARRAGE);
    }

    public static void startReclaimerBarrage(ServerPlayer player, BarrageProfile profile) {
        startBarrage((ServerLevel) player.m_9236_(), player.m_20185_(), player.m_20189_(), profile);
    }

    /**
     * The siren and first message are immediate, waves start at tick 240, and the end message
     * comes at tick 1900 even if the wave chain stopped earlier.
     */
    public static void startRadioBombardment(ServerLevel level, BlockPos center) {
        double centerX = center.m_123341_() + 0.5;
        double centerY = center.m_123342_() + 0.5;
        double centerZ = center.m_123343_() + 0.5;

        playWarningSound(level, centerX, centerY, centerZ);
        messageNearby(level, centerX, centerY, centerZ, "Air raid siren detected. Reclaimer fire mission inbound. Seek cover.", ChatFormatting.GOLD);

        schedule(RADIO_WARNING_TICKS, () -> {
            messageNearby(level, centerX, centerY, centerZ, "Mortar bombardment incoming.", ChatFormatting.RED);
            fireRadioBombardmentWave(level, centerX, centerZ, 0, 0);
        });

        schedule(RADIO_WARNING_TICKS + RADIO_BOMBARDMENT_TICKS, () ->
                messageNearby(level, centerX, centerY, centerZ, "Bombardment ended.", ChatFormatting.GRAY)
        );
    }

    /**
     * Arguments come in a different order from the record: radius is passed fifth here but stored
     * second. Spawn height 56 and minimum distance 2 are fixed.
     */
    public static BarrageProfile reclaimerProfile(String id, int waves, int minProjectilesPerWave, int maxProjectilesPerWave, double radius, int waveDelayTicks) {
        return new BarrageProfile(id, radius, waves, minProjectilesPerWave, maxProjectilesPerWave, waveDelayTicks, 56.0, 2.0);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server tick events fire in both START and END phases; without this check every countdown
        // would drop by two per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Due runnables are collected first and run only after the loop, because they call
        // schedule(), and adding to the list while iterating it would throw
        // ConcurrentModificationException.
        List<Runnable> dueActions = new ArrayList<>();
        Iterator<ScheduledAction> iterator = SCHEDULED_ACTIONS.iterator();
        while (iterator.hasNext()) {
            ScheduledAction action = iterator.next();
            action.ticks--;
            // An action queued with 0 ticks still waits for the next tick's end, so the shortest
            // real delay is one tick.
            if (action.ticks <= 0) {
                dueActions.add(action.runnable);
                iterator.remove();
            }
        }

        for (Runnable action : dueActions) {
            action.run();
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Pending lambdas hold ServerLevel references; clearing keeps them from running on a later
        // server in the same process.
        SCHEDULED_ACTIONS.clear();
    }

    private static void startBarrage(ServerLevel level, double centerX, double centerZ, BarrageProfile profile) {
        // Wave n fires after (n + 1) * delay ticks, so the first wave waits one full delay, e.g.
        // 20, 40, ..., 200 for the early barrage.
        for (int wave = 0; wave < profile.waves(); wave++) {
            schedule((wave + 1) * profile.waveDelayTicks(), () -> fireWave(level, centerX, centerZ, profile));
        }
    }

    private static void fireWave(ServerLevel level, double centerX, double centerZ, BarrageProfile profile) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // The upper bound of nextInt is exclusive, so the +1 makes the maximum inclusive.
        int projectiles = random.nextInt(profile.minProjectilesPerWave(), profile.maxProjectilesPerWave() + 1);

        for (int i = 0; i < projectiles; i++) {
            double angle = random.nextDouble(Math.PI * 2.0);
            // The square root of a uniform value spreads hits evenly over the disc's area instead
            // of bunching near the center; closer hits are pushed out to the minimum ring.
            double distance = Math.sqrt(random.nextDouble()) * profile.radius();
            if (distance < profile.minDistanceFromCenter()) {
                distance = profile.minDistanceFromCenter();
            }
            double x = centerX + Math.cos(angle) * distance;
            double z = centerZ + Math.sin(angle) * distance;

            int blockX = (int) Math.floor(x);
            int blockZ = (int) Math.floor(z);
            // E.g. a surface at 64 with the early profile gives a spawn height between 110 and
            // 120.
            double y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, blockX, blockZ) + profile.spawnHeight() + random.nextDouble(0.0, 10.0);

            ResourceLocation projectile = random.nextBoolean() ? GUN_GRENADE : MORTAR_SHELL;
            // Shells within a wave are spaced 3 ticks apart; each picked grenade or mortar shell
            // with even odds.
            schedule(i * 3, () -> spawnProjectile(level, projectile, x, y, z));
        }
    }

    private static void fireRadioBombardmentWave(ServerLevel level, double centerX, double centerZ, int elapsedTicks, int projectilesFired) {
        if (elapsedTicks >= RADIO_BOMBARDMENT_TICKS) {
            return;
        }

        ThreadLocalRandom random = ThreadLocalRandom.current();
        int remainingBudget = RADIO_MAX_TOTAL_PROJECTILES - projectilesFired;
        if (remainingBudget <= 0) {
            return;
        }

        int ticksRemaining = RADIO_BOMBARDMENT_TICKS - elapsedTicks;
        // Pacing example at the start: 1660 / 55 = 30, so 31 waves remain; ceil(45 / 31) = 2, and
        // the cap is min(3, 90) = 3, giving 2 to 3 shells.
        int wavesRemaining = Math.max(1, (ticksRemaining / RADIO_MAX_WAVE_DELAY_TICKS) + 1);
        int minimumStillNeeded = Math.max(0, RADIO_MIN_TOTAL_PROJECTILES - projectilesFired);
        int minProjectiles = Math.max(1, (int) Math.ceil(minimumStillNeeded / (double) wavesRemaining));
        int maxProjectiles = Math.min(RADIO_MAX_PROJECTILES_PER_WAVE, remainingBudget);
        // Keeps the lower bound no greater than the upper, so nextInt gets a valid range even when
        // catching up would need more than 3.
        minProjectiles = Math.min(minProjectiles, maxProjectiles);

        int projectiles = random.nextInt(minProjectiles, maxProjectiles + 1);
        for (int i = 0; i < projectiles; i++) {
            double angle = random.nextDouble(Math.PI * 2.0);
            // No minimum distance here, so shells can land at the center itself.
            double distance = Math.sqrt(random.nextDouble()) * RADIO_RADIUS;
            double x = centerX + Math.cos(angle) * distance;
            double z = centerZ + Math.sin(angle) * distance;

            int blockX = (int) Math.floor(x);
            int blockZ = (int) Math.floor(z);
            double y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, blockX, blockZ)
                    + RADIO_SPAWN_HEIGHT + random.nextDouble(0.0, 18.0);

            int staggerTicks = i * 4;
            // Shells whose 4-tick stagger would fall past the window's end are not spawned.
            if (elapsedTicks + staggerTicks < RADIO_BOMBARDMENT_TICKS) {
                schedule(staggerTicks, () -> spawnProjectile(level, MORTAR_SHELL, x, y, z));
            }
        }

        // The next wave comes 35 to 55 ticks later and carries forward the elapsed ticks and shell
        // count; the chain ends once that time would reach the window.
        int nextDelay = random.nextInt(RADIO_MIN_WAVE_DELAY_TICKS, RADIO_MAX_WAVE_DELAY_TICKS + 1);
        int nextElapsedTicks = elapsedTicks + nextDelay;
        if (nextElapsedTicks < RADIO_BOMBARDMENT_TICKS) {
            int nextProjectilesFired = projectilesFired + projectiles;
            schedule(nextDelay, () -> fireRadioBombardmentWave(level, centerX, centerZ, nextElapsedTicks, nextProjectilesFired));
        }
    }

    private static void playWarningSound(ServerLevel level, double x, double y, double z) {
        SoundEvent sound = ProjectDawn.AIRRAID_SIREN_WITH_RADIO.get();
        // Played with no source player, so every nearby player hears it; a volume above 1 widens
        // the hearing range.
        level.m_6263_(null, x, y, z, sound, SoundSource.PLAYERS, 4.75F, 1.0F);
    }

    private static void messageNearby(ServerLevel level, double x, double y, double z, String message, ChatFormatting color) {
        // Compares squared distances to avoid a square root: 75 blocks gives 5625.
        double maxDistanceSqr = RADIO_SOUND_RADIUS * RADIO_SOUND_RADIUS;
        Component component = Component.m_237113_(message).m_130940_(color);
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(x, y, z) <= maxDistanceSqr) {
                // The true flag shows the text on the action bar instead of in chat.
                player.m_5661_(component, true);
            }
        }
    }

    private static void spawnProjectile(ServerLevel level, ResourceLocation projectile, double x, double y, double z) {
        // The projectile types are registered by another mod; if one is absent, the shell is
        // logged and skipped instead of running a failing command.
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(projectile)) {
            LOGGER.warn("Project Dawn artillery skipped missing projectile entity: {}", projectile);
            return;
        }

        MinecraftServer server = level.m_7654_();
        // Locale.ROOT keeps '.' as the decimal separator so the command parses in any locale, and
        // "execute in" summons in the level's own dimension.
        String command = String.format(
                Locale.ROOT,
                "execute in %s run summon %s %.2f %.2f %.2f",
                level.m_46472_().m_135782_(),
                projectile,
                x,
                y,
                z
        );

        server.m_129892_().m_230957_(server.m_129893_().m_81324_(), command);
    }

    private static void schedule(int ticks, Runnable runnable) {
        SCHEDULED_ACTIONS.add(new ScheduledAction(ticks, runnable));
    }

    public record BarrageProfile(
            String id,
            double radius,
            int waves,
            int minProjectilesPerWave,
            int maxProjectilesPerWave,
            int waveDelayTicks,
            double spawnHeight,
            double minDistanceFromCenter
    ) {
    }

    /**
     * Mutable countdown paired with the action to run; ticks is decremented in place by
     * onServerTick.
     */
    private static final class ScheduledAction {
        private int ticks;
        private final Runnable runnable;

        private ScheduledAction(int ticks, Runnable runnable) {
            this.ticks = ticks;
            this.runnable = runnable;
        }
    }
}
