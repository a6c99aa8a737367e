/*
 * Exercises the starter kit commands and the kit handed out at login, the Reclaimer Barrage event,
 * the designator and radio fire-support items, and the thrown C4 charge on a test server. Tests
 * advance the server with run, which keeps each tick's captured log in its own slot, and then read
 * shell counts, wave timing and summon positions from those logs and from the dispatcher's
 * performed list. Commands go through console with the server's source or through as with a
 * player's source, so permission checks and where replies land differ between the two.
 * registerMortarShell has to run before a test expects shells to be summoned, since a summon of a
 * missing projectile type is skipped with a warning.
 */
package com.belbelor.projectdawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CommandsAndFireSupportTest {
    // Only the mortar shell is ever registered here, so the gun grenade stays the missing type in every test.
    private static final ResourceLocation MORTAR = new ResourceLocation("superbwarfare", "mortar_shell");

    private static void registerMortarShell() {
        // The registry is shared by every test, so the id is registered only when it is not there
        // yet.
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(MORTAR)) {
            // The id is backed by an ItemEntity type, which lets a summon command for
            // superbwarfare:mortar_shell resolve.
            ForgeRegistries.ENTITY_TYPES.register(MORTAR, EntityType.Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20712_("mortar_shell"));
        }
    }

    private static void console(MinecraftServer server, String command) {
        // Runs with the server's own command source, so replies land in server.consoleMessages.
        server.m_129892_().m_230957_(server.m_129893_(), command);
    }

    private static void as(ServerPlayer player, String command) {
        // Runs with the player's source, so that player's permission level decides what the
        // command tree accepts and replies go to player.messages.
        player.f_8924_.m_129892_().m_230957_(player.createCommandSourceStack(), command);
    }

    private static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    private static ServerPlayer aiming(MinecraftServer server, String name, float yRot, float xRot) {
        // Stands at 0.5, 64, 0.5; yaw 0 and pitch 0 look level along positive z, which is why
        // targets are placed at x 0 with growing z.
        ServerPlayer player = TestGame.player(server, name, 0.5, 64, 0.5);
        player.setYRot(yRot);
        player.setXRot(xRot);
        return player;
    }

    private static void stone(MinecraftServer server, int x, int y, int z) {
        // Flag 3 both updates neighbours and notifies clients of the block change.
        server.m_129783_().m_7731_(new BlockPos(x, y, z), Blocks.f_50652_.m_49966_(), 3);
    }

    /** Ticks the server one tick at a time; index t holds what tick t logged. */
    private static String[] run(MinecraftServer server, int ticks) {
        // One slot more than ticks, so log[t] is what tick t logged and log[0] stays empty for
        // joins.
        String[] log = new String[ticks + 1];
        log[0] = "";
        for (int t = 1; t <= ticks; t++) {
            log[t] = TestGame.captureLog(server::tickServer);
        }
        return log;
    }

    /** Shells summoned or skipped: each names its type once in the log. */
    private static int shells(String log) {
        // Splitting with limit -1 keeps trailing empty pieces, so an id at the very end still
        // counts: "a superbwarfare:x superbwarfare:y" splits into 3 pieces, giving 2.
        return log.split("superbwarfare:", -1).length - 1;
    }

    /** Wave k fires at start + k * delay; its shells follow 3 ticks apart from the next tick; no shell elsewhere. */
    private static void assertWaves(String[] log, int start, int waves, int delay, int min, int max) {
        int total = 0;
        for (int k = 1; k <= waves; k++) {
            // Trace: for start 120 and delay 22, wave 1 uses t = 142; exactly one shell must
            // appear at 143, then up to max - 1 more are counted at t + 3 and t + 6, that is 145
            // and 148, when max is 3.
            int t = start + k * delay, n = shells(log[t + 1]);
            assertEquals(1, n, "wave " + k);
            for (int i = 1; i < max; i++) {
                n += shells(log[t + 3 * i]);
            }
            assertTrue(n >= min && n <= max, "wave " + k + ": " + n);
            total += n;
        }
        // Matching the count over the whole log fails if any shell appears outside the ticks
        // checked above.
        assertEquals(total, shells(String.join("", log)));
    }

    /** Every summoned shell lies between minR and maxR of the centre, minH to maxH above its column. */
    private static int assertSummons(MinecraftServer server, double cx, double cz, double minR, double maxR, double minH, double maxH) {
        // Each summon command is split on spaces and its tokens from the seventh on are parsed as
        // numbers, giving x, y and z in s[0], s[1] and s[2]; a non-numeric token there would
        // throw.
        List<double[]> summons = server.m_129892_().performed.stream().filter(line -> line.contains(" summon "))
                .map(line -> Arrays.stream(line.split(" ")).skip(6).mapToDouble(Double::parseDouble).toArray()).toList();
        for (double[] s : summons) {
            double r = Math.hypot(s[0] - cx, s[2] - cz);
            // h is the height above the top motion-blocking surface of the shell's own column; all
            // four bounds allow 0.01 of slack.
            double h = s[1] - server.m_129783_().m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(s[0]), (int) Math.floor(s[2]));
            assertTrue(r >= minR - 0.01 && r <= maxR + 0.01 && h >= minH - 0.01 && h <= maxH + 0.01, Arrays.toString(s));
        }
        // The count lets callers check that shells were summoned, or match it with the count from
        // the log.
        return summons.size();
    }

    @Test
    void starterKitIsSavedGivenOnceAtLoginAndKeptOverRestart() {
        // Both servers get the same map, so the saved kit and the receive history outlast stop.
        Map<String, CompoundTag> save = new HashMap<>();
        MinecraftServer server = TestGame.server(save);
        ServerPlayer dev = server.connect("Dev");
        assertEquals("[Project Dawn] No starter kit is saved yet. Use /projectdawn starterkit save.", last(dev.messages));
        Item scrap = ProjectDawn.SCRAP_METAL.get(), c4 = ProjectDawn.C4.get();
        TestGame.hold(dev, scrap, 5);
        dev.m_150109_().offhand.set(0, new ItemStack(c4, 1));
        as(dev, "projectdawn starterkit save");
        assertEquals("Project Dawn starter kit saved from your current inventory.", last(dev.messages));
        // Saving copies the inventory: Dev still holds all 5 scrap.
        assertEquals(5, dev.m_21205_().m_41613_());

        ServerPlayer alex = server.connect("Alex");
        assertEquals("Starter kit received.", last(alex.messages));
        assertEquals(5, alex.m_150109_().items.get(0).m_41613_());
        // The offhand C4 from the kit arrives in main slot 1, after the 5 scrap in slot 0.
        assertEquals(c4, alex.m_150109_().items.get(1).m_41720_());

        server.stop();
        server = TestGame.server(save);
        // Alex's receive mark comes back from the save, so reconnecting gives nothing; Bob has no
        // mark and receives the kit.
        assertTrue(server.connect("Alex").m_150109_().m_7983_());
        ServerPlayer bob = server.connect("Bob");
        assertEquals(scrap, bob.m_150109_().items.get(0).m_41720_());

        console(server, "projectdawn starterkit status Alex");
        assertEquals("Alex has already received the starter kit.", last(server.consoleMessages));
        console(server, "projectdawn starterkit reset Alex");
        assertEquals("Starter kit state reset for Alex.", last(server.consoleMessages));
        console(server, "projectdawn starterkit give Alex");
        assertEquals("Starter kit given to Alex.", last(server.consoleMessages));
        assertEquals(5, server.m_6846_().getPlayerByName("Alex").m_150109_().items.get(0).m_41613_());
        console(server, "projectdawn starterkit status Alex");
        // A console give does not set the receive mark, so after reset and give the status still
        // reads not received.
        assertEquals("Alex has not received the starter kit.", last(server.consoleMessages));
        console(server, "projectdawn starterkit resetall");
        assertEquals("Starter kit receive history reset for all players.", last(server.consoleMessages));
        console(server, "projectdawn starterkit status Bob");
        // resetall also cleared Bob's mark from the earlier login.
        assertEquals("Bob has not received the starter kit.", last(server.consoleMessages));
    }

    @Test
    void starterKitRefusesNonOpsAndConsoleSaveAndDropsWhatDoesNotFit() {
        // Built directly with a fresh map, so no kit has been saved.
        MinecraftServer server = new MinecraftServer(new HashMap<>(), null);
        server.start();
        server.op("Op", 2);
        String log = TestGame.captureLog(() -> {
            server.connect("Steve");
            server.connect("Op");
        });
        // With no saved kit, logins log a warning; Steve, without op level, gets no chat line and
        // only Op sees the notice.
        assertTrue(log.contains("Project Dawn starter kit has not been saved yet. New players will not receive one."));
        ServerPlayer steve = server.m_6846_().getPlayerByName("Steve"), op = server.m_6846_().getPlayerByName("Op");
        assertTrue(steve.messages.isEmpty());
        assertEquals("[Project Dawn] No starter kit is saved yet. Use /projectdawn starterkit save.", last(op.messages));

        as(steve, "projectdawn starterkit status Steve");
        // Steve lacks the permission, so the command does not parse and he gets the generic
        // unknown-command reply.
        assertTrue(last(steve.messages).startsWith("Unknown or incomplete command"));
        console(server, "projectdawn starterkit save");
        assertEquals("Only a player can save their inventory as the starter kit.", last(server.consoleMessages));
        console(server, "projectdawn starterkit give Steve");
        assertEquals("No Project Dawn starter kit has been saved yet.", last(server.consoleMessages));

        // Slots 0 to 34 take 35 full stacks of scrap and slot 35 takes 6 C4, leaving no empty main
        // slot for the 3 offhand C4.
        for (int slot = 0; slot < 35; slot++) {
            op.m_150109_().items.set(slot, new ItemStack(ProjectDawn.SCRAP_METAL.get(), 64));
        }
        op.m_150109_().items.set(35, new ItemStack(ProjectDawn.C4.get(), 6));
        op.m_150109_().offhand.set(0, new ItemStack(ProjectDawn.C4.get(), 3));
        as(op, "projectdawn starterkit save");
        // Steve logged in before any kit was saved, so he was not marked and gets it now; one offhand C4 no longer fits.
        server.disconnect(steve);
        steve = TestGame.player(server, "Steve", 0, 0, 0);
        // Trace: 6 + 3 = 9 C4 are due for slot 35, which ends with 8, so 1 is dropped; the drop
        // sits at x 0, where Steve was placed.
        assertEquals(8, steve.m_150109_().items.get(35).m_41613_());
        ItemEntity dropped = (ItemEntity) server.m_129783_().entities.stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertEquals(1, dropped.getItem().m_41613_());
        assertEquals(ProjectDawn.C4.get(), dropped.getItem().m_41720_());
        assertEquals(0.0, dropped.m_20185_());
    }

    @Test
    void reclaimerBarrageEventStagesTitlesBarragePatrolsAndSweep() {
        registerMortarShell();
        MinecraftServer server = TestGame.server();
        ServerPlayer dev = server.connect("Dev");
        TestGame.player(server, "Alex", 10.5, 64, -20.5);
        as(dev, "projectdawn event light Alex");
        assertEquals("Reclaimer Barrage (light) queued around Alex.", last(dev.messages));

        // 440 ticks reach the sweep step, which logs on tick 440.
        String[] log = run(server, 440);
        String all = String.join("", log);
        assertTrue(log[1].contains("command: execute as Alex at @s run title @s actionbar {\"text\":\"You hear a distorted voice over the static...\",\"color\":\"gold\"}"));
        assertTrue(log[1].contains("command: execute as Alex at @s run playsound minecraft:entity.villager.ambient master @s ~ ~ ~ 0.8 0.55"));
        assertTrue(log[60].contains("ECLIPSE PROTOCOL WARNING: INDIRECT FIRE DETECTED") && log[60].contains("block.note_block.pling"));
        // Tick 1 sends Alex a title and a sound and tick 60 the warning; all steps together send
        // him exactly 6 commands.
        assertEquals(6, all.split("command: execute as Alex", -1).length - 1);
        // Trace: 12 waves 22 ticks apart from start 120 put wave 1 at tick 142 and wave 12 at 384,
        // each with 2 or 3 shells.
        assertWaves(log, 120, 12, 22, 2, 3);
        assertTrue(log[220].contains("Military patrols are moving into the area.") && log[220].contains("command: sem event military_patrol spawn"));
        assertTrue(log[440].contains("Reclaimer units are sweeping the zone.") && log[440].contains("command: sem event military_patrol spawn"));
        assertEquals(2, all.split("military_patrol", -1).length - 1);
        // The gun grenade's type is missing: each is skipped with a warning; only mortar shells are summoned.
        assertTrue(all.contains("Project Dawn artillery skipped missing projectile entity: superbwarfare:gun_grenade"));
        assertFalse(server.m_129892_().performed.stream().anyMatch(line -> line.contains("summon superbwarfare:gun_grenade")));
        // Shells land 2 to 42 blocks from Alex horizontally and 56 to 66 blocks above the surface
        // of their columns.
        assertTrue(assertSummons(server, 10.5, -20.5, 2, 42, 56, 66) > 0);
    }

    @Test
    void reclaimerBarrageSkipsStepsForTargetsWhoLeft() {
        MinecraftServer server = TestGame.server();
        console(server, "projectdawn event siege Nobody");
        // A target name that matches nobody is rejected before anything is queued.
        assertEquals("No player was found", last(server.consoleMessages));
        ServerPlayer alex = server.connect("Alex");
        console(server, "projectdawn event reclaimer_barrage Alex");
        assertEquals("Reclaimer Barrage (standard) queued around Alex.", last(server.consoleMessages));
        // Alex leaves right after queuing, so over 660 ticks every step aimed at him, commands and
        // shells alike, is skipped.
        server.disconnect(alex);
        String all = String.join("", run(server, 660));
        assertFalse(all.contains("execute as Alex"));
        assertEquals(0, shells(all));
        // Patrols after the first are not aimed at the player and still run.
        assertEquals(5, all.split("military_patrol spawn", -1).length - 1);
    }

    @Test
    void stoppingTheServerDropsPendingEventStepsAndShells() {
        MinecraftServer first = TestGame.server();
        TestGame.player(first, "Alex", 0.5, 64, 0.5);
        console(first, "projectdawn event light Alex");
        // 130 ticks is past the wave start at 120 but before wave 1 fires at 142, so shells are
        // still pending when the server stops.
        TestGame.tick(first, 130);
        first.stop();
        // A fresh server without a shared save runs 500 ticks with no command and no shell.
        String all = String.join("", run(TestGame.server(), 500));
        assertFalse(all.contains("command:"));
        assertEquals(0, shells(all));
    }

    @Test
    void designatorCallsTheEarlyBarrageOnTheBlockAimedAt() {
        registerMortarShell();
        MinecraftServer server = TestGame.server();
        ServerPlayer alex = aiming(server, "Alex", 0, 0);
        // The aimed block, straight ahead along positive z.
        stone(server, 0, 65, 100);
        Item designator = ProjectDawn.RECLAIMER_ARTILLERY_DESIGNATOR.get();
        TestGame.hold(alex, designator, 1);
        assertEquals(InteractionResult.SUCCESS, alex.useItem(InteractionHand.MAIN_HAND));
        assertEquals("[action bar] Artillery support inbound.", last(alex.messages));
        // A 40-tick cooldown starts and the single designator is used up.
        assertEquals(40, alex.m_36335_().getRemaining(designator));
        assertTrue(alex.m_21205_().m_41619_());
        // The early barrage starts at tick 0: 10 waves 20 ticks apart put wave 1 at tick 20, each
        // with 1 to 3 shells.
        assertWaves(run(server, 210), 0, 10, 20, 1, 3);
        // Shells land within 25 blocks of the aimed block's centre and 46 to 56 blocks above
        // ground.
        assertSummons(server, 0.5, 100.5, 0, 25, 46, 56);
    }

    @Test
    void fireSupportAimedAtNothingFailsAndCreativeKeepsTheItem() {
        MinecraftServer server = TestGame.server();
        ServerPlayer alex = aiming(server, "Alex", 0, 0);
        // A stone at z 125 is not picked as a target, so both items fail without using the item,
        // starting a cooldown or recording any sound.
        stone(server, 0, 65, 125);
        List<Item> items = List.of(ProjectDawn.RECLAIMER_ARTILLERY_DESIGNATOR.get(), ProjectDawn.ARTILLERY_RADIO.get());
        for (Item item : items) {
            TestGame.hold(alex, item, 1);
            assertEquals(InteractionResult.FAIL, alex.useItem(InteractionHand.MAIN_HAND));
            assertEquals("[action bar] No valid target selected.", last(alex.messages));
            assertEquals(1, alex.m_21205_().m_41613_());
            assertEquals(0, alex.m_36335_().getRemaining(item));
        }
        assertTrue(server.m_129783_().recorded.isEmpty());

        alex.setGameMode(GameType.CREATIVE);
        // A stone at z 50 is accepted; in creative each use succeeds, keeps the item and still
        // starts a cooldown.
        stone(server, 0, 65, 50);
        for (Item item : items) {
            TestGame.hold(alex, item, 1);
            assertEquals(InteractionResult.SUCCESS, alex.useItem(InteractionHand.MAIN_HAND));
            assertEquals(1, alex.m_21205_().m_41613_());
            assertTrue(alex.m_36335_().getRemaining(item) > 0);
        }
        TestGame.tick(server, 1900);
    }

    @Test
    void radioWarnsNearbyThenRunsTheMortarBombardment() {
        registerMortarShell();
        MinecraftServer server = TestGame.server();
        ServerPlayer alex = aiming(server, "Alex", 0, 0);
        // Far stands about 116 blocks from the target column (hypot(99.5, 59.5)) and gets no
        // message at all.
        ServerPlayer far = TestGame.player(server, "Far", 100, 64, 80);
        stone(server, 0, 65, 20);
        Item radio = ProjectDawn.ARTILLERY_RADIO.get();
        TestGame.hold(alex, radio, 1);
        assertEquals(InteractionResult.SUCCESS, alex.useItem(InteractionHand.MAIN_HAND));
        // The siren plays at the centre of the stone block at 0, 65, 20.
        assertTrue(server.m_129783_().recorded.contains("sound projectdawn:airraidsiren_withradio at 0.50 65.50 20.50 PLAYERS volume 4.75 pitch 1.00"));
        assertEquals(List.of("[action bar] Air raid siren detected. Reclaimer fire mission inbound. Seek cover.",
                "[action bar] Bombardment radio activated."), alex.messages);
        assertEquals(80, alex.m_36335_().getRemaining(radio));
        assertTrue(alex.m_21205_().m_41619_());

        String[] log = run(server, 1899);
        // No shell appears before tick 240, when the bombardment message is sent.
        assertFalse(String.join("", Arrays.copyOf(log, 240)).contains("superbwarfare"));
        assertTrue(log[240].contains("Alex is shown: [action bar] Mortar bombardment incoming."));
        int waveStart = 0, lastShell = 0, total = 0;
        for (int t = 241; t < log.length; t++) {
            int n = shells(log[t]);
            // A shell more than 8 ticks after the previous one starts a new wave; the first must
            // start at 241 and each later one 35 to 55 ticks after the last wave start.
            if (n > 0 && t - lastShell > 8) {
                assertTrue(waveStart == 0 ? t == 241 : t - waveStart >= 35 && t - waveStart <= 55, "wave at " + t);
                waveStart = t;
            }
            lastShell = n > 0 ? t : lastShell;
            total += n;
        }
        assertTrue(total >= 45 && total <= 90, "shells " + total);
        // The same total must be summoned within 75 blocks of the target and 72 to 90 blocks above
        // ground.
        assertEquals(total, assertSummons(server, 0.5, 20.5, 0, 75, 72, 90));
        assertFalse(String.join("", log).contains("Bombardment ended."));
        TestGame.tick(server, 1);
        // The end message comes on tick 1900, one tick after the logged 1899.
        assertEquals("[action bar] Bombardment ended.", last(alex.messages));
        assertTrue(far.messages.isEmpty());
    }

    @Test
    void c4SticksToTheBlockHitAndExplodesAfterItsFuse() {
        MinecraftServer server = TestGame.server();
        ServerLevel level = server.m_129783_();
        ServerPlayer alex = aiming(server, "Alex", 0, 0);
        // Two stones stacked at z 4 give the thrown charge a face to hit.
        stone(server, 0, 64, 4);
        stone(server, 0, 65, 4);
        TestGame.hold(alex, ProjectDawn.C4.get(), 2);
        alex.useItem(InteractionHand.MAIN_HAND);
        // One of the two charges is used up and a 20-tick cooldown starts.
        assertEquals(1, alex.m_21205_().m_41613_());
        assertEquals(20, alex.m_36335_().getRemaining(ProjectDawn.C4.get()));
        assertTrue(level.recorded.contains("sound minecraft:entity.snowball.throw at 0.50 64.00 0.50 PLAYERS volume 0.70 pitch 0.55"));
        C4ChargeEntity charge = (C4ChargeEntity) level.entities.stream().filter(e -> e instanceof C4ChargeEntity).findFirst().orElseThrow();

        TestGame.tick(server, 5);
        assertTrue(last(level.recorded).startsWith("game event"));
        assertTrue(level.recorded.get(level.recorded.size() - 2).startsWith("sound minecraft:block.stone.place"));
        // Stuck at z 3.97, 0.03 short of the stone face at z 4.
        assertEquals(3.97, charge.m_20189_(), 1e-9);
        TestGame.tick(server, 59);
        assertFalse(charge.isRemoved());
        // Trace: the charge is stuck by tick 5, still present at tick 64 and removed on tick 65,
        // so it explodes 60 ticks after the 5-tick check.
        TestGame.tick(server, 1);
        assertTrue(charge.isRemoved());
        assertEquals(String.format(java.util.Locale.ROOT, "explosion at %.2f %.2f 3.97 power 4.0 TNT", charge.m_20185_(), charge.m_20186_()), last(level.recorded));
    }

    @Test
    void c4SticksToEntitiesArmsAfterLongFlightAndKeepsItsFuseOverSaveAndLoad() {
        MinecraftServer server = TestGame.server();
        ServerLevel level = server.m_129783_();
        ServerPlayer alex = aiming(server, "Alex", 0, 0);
        // Bob stands 3 blocks ahead, in the charge's path.
        TestGame.player(server, "Bob", 0.5, 64, 3.5);
        TestGame.hold(alex, ProjectDawn.C4.get(), 2);
        alex.useItem(InteractionHand.MAIN_HAND);
        C4ChargeEntity charge = (C4ChargeEntity) level.entities.stream().filter(e -> e instanceof C4ChargeEntity).findFirst().orElseThrow();
        TestGame.tick(server, 4);
        // After 4 ticks the charge sits at y 64.9, on Bob.
        assertEquals(64.9, charge.m_20186_(), 1e-6);
        TestGame.tick(server, 60);
        assertTrue(charge.isRemoved() && last(level.recorded).startsWith("explosion"));

        // Turning to yaw 180 throws toward negative z, where nothing stands close by.
        alex.setYRot(180);
        alex.useItem(InteractionHand.MAIN_HAND);
        C4ChargeEntity flying = (C4ChargeEntity) level.entities.stream().filter(e -> e instanceof C4ChargeEntity).findFirst().orElseThrow();
        TestGame.tick(server, 120);
        // By tick 120 only the first charge's stone.place is recorded; the second charge lands on
        // tick 121.
        assertEquals(1, level.recorded.stream().filter(line -> line.contains("stone.place")).count());
        TestGame.tick(server, 1);
        assertEquals(2, level.recorded.stream().filter(line -> line.contains("stone.place")).count());
        TestGame.tick(server, 30);
        CompoundTag tag = flying.saveWithoutId(new CompoundTag());
        assertTrue(tag.m_128471_("Stuck"));
        // 30 ticks after landing the saved tag holds Stuck true and Fuse 30.
        assertEquals(30, tag.m_128451_("Fuse"));
        // The thrown charge is removed and a copy loaded from the tag is added, so only saved
        // state carries over.
        flying.m_146870_();
        C4ChargeEntity loaded = ProjectDawn.C4_CHARGE.get().create(level);
        loaded.load(tag);
        level.m_7967_(loaded);
        TestGame.tick(server, 29);
        assertFalse(last(level.recorded).startsWith("explosion"));
        // The copy explodes on the 30th tick after loading, so 30 ticks before saving and 30 after
        // make the same 60 seen in the block test.
        TestGame.tick(server, 1);
        assertTrue(loaded.isRemoved());
        // The explosion is at the saved charge's position, which the copy took over from the tag.
        assertEquals(String.format(java.util.Locale.ROOT, "explosion at %.2f %.2f %.2f power 4.0 TNT", flying.m_20185_(), flying.m_20186_(), flying.m_20189_()), last(level.recorded));
    }
}
