/*
 * Checks the mod's items on a TestGame server: tooltip layout for every registered item, timed
 * medical items and their effects, the adrenaline crash timer, the AI-2 medkit's open, treat and
 * discard cycle, duct-tape repairs, audio playback state in player persistent data, per-player
 * ambience timers and food. Tests put an item in the main hand with TestGame.hold, start it with
 * useItem, advance ticks, then read health, cooldowns, effects formatted as duration/amplifier,
 * and the player's recorded messages, sounds and packets. Timed items are checked one tick before
 * completion and on the completing tick, which pins the exact use time.
 */
package com.belbelor.projectdawn;

import static com.belbelor.projectdawn.ProjectDawn.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemsTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;

    /** A player past its first tick, so the ambience has played and drawn from its random. */
    private static ServerPlayer player(MinecraftServer server, String name) {
        // Players stand at y = 64 at the origin.
        ServerPlayer p = TestGame.player(server, name, 0, 64, 0);
        TestGame.tick(server, 1);
        return p;
    }

    private static Item item(Object registered) {
        // Table rows hold registry objects as plain Object, so each is cast to Supplier and
        // resolved here.
        return (Item) ((Supplier<?>) registered).get();
    }

    private static ItemStack use(ServerPlayer p, Item item, int count) {
        // The held stack is returned so later checks see its count shrink or stay.
        ItemStack stack = TestGame.hold(p, item, count);
        p.useItem(MAIN);
        return stack;
    }

    private static List<String> tip(ItemStack stack) {
        return stack.getTooltipLines(null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    private static String last(ServerPlayer p) {
        // Reads the latest message with the action-bar prefix stripped; throws when there are no
        // messages.
        return p.messages.get(p.messages.size() - 1).replace("[action bar] ", "");
    }

    private static String eff(ServerPlayer p, MobEffect effect) {
        MobEffectInstance e = p.getEffect(effect);
        // Gives "-" when the effect is absent, otherwise duration/amplifier, such as "240/0".
        return e == null ? "-" : e.getDuration() + "/" + e.getAmplifier();
    }

    private static ItemStack patch(ServerPlayer p, int max, int damage) {
        // The tape cooldown is cleared first so several patches in one test are not blocked.
        p.m_36335_().m_41527_(DUCT_TAPE.get());
        // A fresh item with the given maximum durability and damage goes in the off hand, so the
        // tape in the main hand has something to repair.
        ItemStack tool = new ItemStack(new Item(new Item.Properties().durability(max)));
        tool.m_41721_(damage);
        p.setItemInHand(OFF, tool);
        p.useItem(MAIN);
        return tool;
    }

    @Test
    void everyItemShowsItsTooltipLines() {
        // These items carry four tooltip lines with no Value line; every other tooltipped item has
        // five.
        Set<String> noValue = Set.of("scrap_metal", "data_chip", "signal_shard", "obelisk_fragment", "russian_rubel", "orvan_bill",
                "tovrin_coin", "rainer_winkler_lol", "coin_of_track", "coin_of_grisk", "dough_raw_bread");
        int tooltipped = 0;
        for (Item item : ForgeRegistries.ITEMS) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            // Only the mod's own items count; block items and spawn eggs are skipped.
            if (!id.m_135827_().equals(MODID) || item instanceof BlockItem || item instanceof ForgeSpawnEggItem) continue;
            List<String> lines = tip(new ItemStack(item));
            // A first line beginning with "item." would be a raw translation key.
            assertTrue(lines.size() >= 4 && !lines.get(0).startsWith("item."), id + " " + lines);
            if (item instanceof TooltippedItem) {
                tooltipped++;
                assertTrue(lines.get(3).startsWith("Used for: "), id + " " + lines);
                assertEquals(noValue.contains(id.m_135815_()) ? 4 : 5, lines.size(), id + " " + lines);
                // Exactly the five-line tooltips end in a Value line.
                assertEquals(lines.size() == 5, lines.get(lines.size() - 1).startsWith("Value: "), id + " " + lines);
            }
        }
        // 64 items use TooltippedItem.
        assertEquals(64, tooltipped);
        assertEquals(List.of("Scrap Metal Nugget", "SCRAP FRAGMENT", "A small piece of usable scrap metal.",
                "Used for: Scrap Metal Ingots, Scrap Metal currency, Basic Wire, and Electronic Scrap.", "Value: 5 Rubel"), tip(new ItemStack(SCRAP_METAL_NUGGET.get())));
        // Each row pairs an item with one line its tooltip must contain.
        Object[][] own = {{GIANT_MEDPACK, "Used for: Critical treatment and maximum field recovery."}, {BLOOD_BAG, "Value: 4 Data Chips"},
                {ADRENALINE_SHOT, "Warning: Side effects might occure."}, {PAIN_KILLERS, "Side effect: short movement slowdown."},
                {SIMPLE_CLOTH, "Right-click: short regeneration burst."}, {DUCT_TAPE, "Value: 54 Rubel"}, {EXPEDITION_CARRIER, "45 storage slots."},
                {AUDIO_LOG_VOSS_HAVEL_ITEM, "Right-click to play Malachar Voss and Commander Havel."}, {C4, "FICTIONAL BREACHING CHARGE"},
                {RECLAIMER_ARTILLERY_DESIGNATOR, "One-time-use artillery designator."}, {ARTILLERY_RADIO, "RECLAIMER FIRE SUPPORT"}};
        for (Object[] o : own) {
            assertTrue(tip(new ItemStack(item(o[0]))).contains(o[1]), o[0] + " " + tip(new ItemStack(item(o[0]))));
        }
    }

    @Test
    void timedMedicalItemsApplyWhenTheirUseCompletes() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Medic");
        // Columns: item, use ticks, health restored, cooldown in ticks (0 for none), and the
        // ending of the final message.
        Object[][] table = {{SIMPLE_CLOTH, 50, 2F, 200, "Cloth wrap applied."}, {PAIN_KILLERS, 32, 3F, 480, "Painkillers taken."},
                {BLOOD_BAG, 55, 10F, 700, "Blood transfusion completed."}, {ADRENALINE_SHOT, 40, 4F, 0, "[VITAL STATUS] Adrenaline Shot administered."},
                {DIRTY_BANDAGE, 30, 2F, 0, "Treatment administered."}, {SMALL_MEDPACK, 36, 6F, 0, "Treatment administered."},
                {MEDIUM_MEDPACK, 50, 10F, 0, "Treatment administered."}, {GIANT_MEDPACK, 65, 16F, 0, "Treatment administered."}};
        for (Object[] row : table) {
            Item item = item(row[0]);
            // Starting every row at health 2 makes the gain the only change measured.
            p.setHealth(2F);
            p.m_217043_().setSeed(0); // no infection roll for the dirty bandage
            ItemStack stack = use(p, item, 1);
            // One tick short of the use time nothing has happened and the stack is untouched.
            TestGame.tick(server, (int) row[1] - 1);
            assertEquals(2F, p.m_21223_(), item + " too early");
            assertEquals(1, stack.m_41613_());
            // The completing tick heals, consumes the single item and starts the cooldown.
            TestGame.tick(server, 1);
            assertEquals(2F + (float) row[2], p.m_21223_(), item.toString());
            assertTrue(stack.m_41619_(), item.toString());
            // The remaining cooldown is one less than listed, such as 199 for 200; rows with 0
            // expect none.
            assertEquals(Math.max(0, (int) row[3] - 1), p.m_36335_().getRemaining(item), item.toString());
            assertTrue(last(p).endsWith((String) row[4]), item + " " + last(p));
        }
    }

    @Test
    void earlyReleaseGivesNothingAndCreativeKeepsTheItem() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Release");
        p.setHealth(5F);
        ItemStack bag = use(p, BLOOD_BAG.get(), 1);
        // The blood bag is released at 54 of its 55 ticks, so no heal, regeneration, cooldown or
        // medical message follows.
        TestGame.tick(server, 54);
        p.releaseUsingItem();
        TestGame.tick(server, 20);
        assertEquals(5F, p.m_21223_());
        assertEquals(1, bag.m_41613_());
        assertEquals("-", eff(p, MobEffects.f_19605_));
        assertFalse(p.m_36335_().m_41519_(BLOOD_BAG.get()));
        assertTrue(p.messages.stream().noneMatch(m -> m.contains("[MEDICAL]")));

        // With the abilities flag f_35937_ set, a full 55-tick use heals 10 (5 to 15) yet leaves
        // one item in the stack.
        p.m_150110_().f_35937_ = true;
        p.useItem(MAIN);
        TestGame.tick(server, 55);
        assertEquals(15F, p.m_21223_());
        assertEquals(1, bag.m_41613_());
    }

    @Test
    void painkillersAndMedpacksApplyTheirEffectRules() {
        MinecraftServer server = TestGame.server();
        MobEffect regen = MobEffects.f_19605_, resist = MobEffects.f_19606_, absorb = MobEffects.f_19617_, poison = MobEffects.f_19614_;
        // Columns: regeneration, resistance and absorption as duration/amplifier, or "-" when
        // absent; poison must stay absent.
        Object[][] table = {{SMALL_MEDPACK, "240/0", "-", "200/0"}, {MEDIUM_MEDPACK, "360/1", "180/0", "400/0"},
                {GIANT_MEDPACK, "600/2", "300/0", "600/1"}, {DIRTY_BANDAGE, "120/0", "-", "-"}};
        for (Object[] row : table) {
            Item item = item(row[0]);
            ServerPlayer p = player(server, item.toString());
            // Seed 0 keeps the dirty bandage from infecting.
            p.m_217043_().setSeed(0);
            use(p, item, 1);
            // Ticks exactly the item's use duration so each effect is read at full length.
            TestGame.tick(server, item.m_8105_(ItemStack.f_41583_));
            assertEquals(List.of(row[1], row[2], row[3], "-"), List.of(eff(p, regen), eff(p, resist), eff(p, absorb), eff(p, poison)), item.toString());
        }
        // A roll under 0.2 infects (java.util.Random seeded 4096 draws 0.098 first).
        ServerPlayer sick = player(server, "Sick");
        sick.m_217043_().setSeed(4096);
        use(sick, DIRTY_BANDAGE.get(), 1);
        TestGame.tick(server, 30);
        // Infection adds 80 ticks of poison at amplifier 0.
        assertEquals("80/0", eff(sick, poison));
        assertEquals("[MEDICAL] The dirty bandage caused an infection.", last(sick));

        ServerPlayer pained = player(server, "Pained");
        // Four effects of 1000 ticks each before the painkillers.
        for (MobEffect e : new MobEffect[] {MobEffects.f_19604_, poison, MobEffects.f_19615_, MobEffects.f_19613_}) pained.m_7292_(new MobEffectInstance(e, 1000, 0));
        use(pained, PAIN_KILLERS.get(), 1);
        TestGame.tick(server, 32);
        // Three are cleared; f_19613_ stays, down 32 ticks to 968, and resistance 500, absorption
        // 240 and f_19597_ 80 are added.
        assertEquals(List.of("-", "-", "-", "968/0", "500/0", "240/0", "80/0"), List.of(eff(pained, MobEffects.f_19604_), eff(pained, poison),
                eff(pained, MobEffects.f_19615_), eff(pained, MobEffects.f_19613_), eff(pained, resist), eff(pained, absorb), eff(pained, MobEffects.f_19597_)));
    }

    @Test
    void adrenalineCrashComesOnce600TicksAfterTheLastShot() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Runner");
        use(p, ADRENALINE_SHOT.get(), 1);
        // 40 ticks to use the first shot, then 300 more before the second.
        TestGame.tick(server, 40 + 300);
        use(p, ADRENALINE_SHOT.get(), 1);
        // 40 for the second use and 599 after: no crash yet.
        TestGame.tick(server, 40 + 599);
        assertTrue(p.messages.stream().noneMatch(m -> m.contains("crash")));
        assertEquals("-", eff(p, MobEffects.f_19613_));
        // The crash arrives exactly 600 ticks after the second shot, so the first shot's timer was
        // replaced, not kept.
        TestGame.tick(server, 1);
        assertEquals("[VITAL STATUS] Adrenaline crash detected.", last(p));
        assertEquals(List.of("200/0", "160/0", "120/0", "160/0"), List.of(eff(p, MobEffects.f_19613_), eff(p, MobEffects.f_19597_),
                eff(p, MobEffects.f_19604_), eff(p, MobEffects.f_19612_)));
        // The timer key is removed once the crash fires.
        assertFalse(p.getPersistentData().m_128441_("projectdawn_adrenaline_side_effect_timer"));
        TestGame.tick(server, 700);
        // Over 700 more ticks the crash message appears only once.
        assertEquals(1, p.messages.stream().filter(m -> m.contains("crash")).count());
    }

    @Test
    void ai2MedkitOpensTreatsAndIsDiscarded() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Kit");
        // Health 4 and three effects, so clearing and healing both show.
        p.setHealth(4F);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 1000, 0));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 1000, 0));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1000, 0));
        ItemStack kit = TestGame.hold(p, AI_2_MEDKIT.get(), 1);
        // The sixth tooltip line reports the kit's state.
        assertEquals("Status: Closed", tip(kit).get(5));
        p.useItem(MAIN);
        // The 90-tick cooldown starts as soon as the kit opens.
        assertEquals(90, p.m_36335_().getRemaining(AI_2_MEDKIT.get()));
        assertEquals("[MEDICAL] AI-2 Medkit opened.", last(p));
        assertEquals("Status: Open / Administering", tip(kit).get(5));
        TestGame.tick(server, 40);
        // After 40 ticks nothing is applied; on the 41st health goes from 4 to 16.
        assertEquals(4F, p.m_21223_());
        TestGame.tick(server, 1);
        assertEquals(16F, p.m_21223_());
        // Poison and f_19610_ are cleared, f_19600_ is kept at 959 (1000 - 41), and four effects
        // are added.
        assertEquals(List.of("-", "-", "959/0", "600/1", "600/0", "600/1", "600/0"), List.of(eff(p, MobEffects.f_19614_), eff(p, MobEffects.f_19610_),
                eff(p, MobEffects.f_19600_), eff(p, MobEffects.f_19605_), eff(p, MobEffects.f_19606_), eff(p, MobEffects.f_19617_), eff(p, MobEffects.f_19596_)));
        assertEquals("Status: Open / Empty", tip(kit).get(5));
        // The empty kit stays 30 more ticks and is discarded on the next, 72 ticks after opening.
        TestGame.tick(server, 30);
        assertEquals(1, kit.m_41613_());
        TestGame.tick(server, 1);
        assertTrue(kit.m_41619_());
        assertEquals("[MEDICAL] Empty AI-2 Medkit discarded.", last(p));
    }

    @Test
    void ai2MedkitLetGoCancelsAndCreativeReuses() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Kit2");
        ItemStack kit = use(p, AI_2_MEDKIT.get(), 1);
        // Switching to hotbar slot 1 cancels: state back to Closed, no cooldown, a cancel message.
        p.m_150109_().selected = 1;
        TestGame.tick(server, 1);
        assertEquals("Status: Closed", tip(kit).get(5));
        assertFalse(p.m_36335_().m_41519_(AI_2_MEDKIT.get()));
        assertEquals("[MEDICAL] AI-2 administration cancelled.", last(p));

        p.m_150109_().selected = 0;
        p.setGameMode(GameType.CREATIVE);
        p.useItem(MAIN);
        // In creative the cycle runs the same 72 ticks but the kit remains, reset to Closed.
        TestGame.tick(server, 72);
        assertEquals("[MEDICAL] Empty AI-2 Medkit discarded.", last(p));
        assertEquals(1, kit.m_41613_());
        assertEquals("Status: Closed", tip(kit).get(5));
        // 18 more ticks, 90 in all, clear the cooldown so the kit opens again.
        TestGame.tick(server, 18);
        p.useItem(MAIN);
        assertEquals("Status: Open / Administering", tip(kit).get(5));
    }

    @Test
    void ductTapeRepairsTheToolInTheOtherHand() {
        ServerPlayer p = player(TestGame.server(), "Tape");
        ItemStack tape = TestGame.hold(p, DUCT_TAPE.get(), 3);
        // A 250-durability tool at damage 100 comes back at 38, using one tape and starting a
        // 200-tick cooldown.
        assertEquals(38, patch(p, 250, 100).m_41773_());
        assertEquals(2, tape.m_41613_());
        assertEquals(200, p.m_36335_().getRemaining(DUCT_TAPE.get()));
        assertEquals("[REPAIR] Duct tape patch applied.", last(p));
    }

    @Test
    void ductTapeClampsAndHintsAndIsKeptInCreative() {
        ServerPlayer p = player(TestGame.server(), "Tape2");
        ItemStack tape = TestGame.hold(p, DUCT_TAPE.get(), 5);
        // An undamaged tool gets only a hint and uses no tape.
        patch(p, 250, 0);
        assertEquals("[REPAIR] Hold a damaged tool in the other hand.", last(p));
        assertEquals(5, tape.m_41613_());
        // Repair stops at damage 0; a 3-durability tool at damage 2 drops to 1.
        assertEquals(0, patch(p, 250, 10).m_41773_());
        assertEquals(1, patch(p, 3, 2).m_41773_());
        assertEquals(3, tape.m_41613_());
        // With the abilities flag set, the repair still applies but the stack stays at 3.
        p.m_150110_().f_35937_ = true;
        assertEquals(38, patch(p, 250, 100).m_41773_());
        assertEquals(3, tape.m_41613_());
    }

    @Test
    void tapeRecorderPlaysItsLogToTheEnd() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Tapes");
        // An audio log sits in the off hand while the recorder is used from the main hand.
        p.setItemInHand(OFF, new ItemStack(AUDIO_LOG_VOSS_HAVEL_ITEM.get()));
        use(p, TAPE_RECORDER.get(), 1);
        CompoundTag data = p.getPersistentData();
        // Playback is tracked by three persistent-data keys; the timer and the recorder cooldown
        // both start at 1900 ticks.
        assertEquals(1900, data.m_128451_("projectdawn_tape_recorder_playback_timer"));
        assertEquals("projectdawn:field_logs_elias_cross", data.m_128461_("projectdawn_tape_recorder_active_sound"));
        assertEquals("projectdawn:tape_recorder", data.m_128461_("projectdawn_tape_recorder_active_item"));
        assertEquals(1900, p.m_36335_().getRemaining(TAPE_RECORDER.get()));
        assertTrue(p.sounds.contains("[sound] projectdawn:field_logs_elias_cross PLAYERS volume 1.00 pitch 1.00"));
        assertEquals("[AUDIO] Playing Field Log: Elias Cross", last(p));
        // Using the off-hand log during playback is refused with a message and sets no cooldown.
        p.useItem(OFF);
        assertEquals("[AUDIO] Field log is already playing.", last(p));
        assertFalse(p.m_36335_().m_41519_(AUDIO_LOG_VOSS_HAVEL_ITEM.get()));
        // The timer key survives 1899 ticks and, on the 1900th, is removed along with the active
        // sound.
        TestGame.tick(server, 1899);
        assertTrue(data.m_128441_("projectdawn_tape_recorder_playback_timer"));
        TestGame.tick(server, 1);
        assertFalse(data.m_128441_("projectdawn_tape_recorder_playback_timer"));
        assertFalse(data.m_128441_("projectdawn_tape_recorder_active_sound"));
    }

    @Test
    void audioLogStopsWhenLetGo() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Logs");
        use(p, AUDIO_LOG_ELIAS_RECLAIMERS_ITEM.get(), 1);
        // The log's cooldown is 82 seconds at 20 ticks each, 1640 ticks.
        assertEquals(82 * 20, p.m_36335_().getRemaining(AUDIO_LOG_ELIAS_RECLAIMERS_ITEM.get()));
        TestGame.tick(server, 100);
        // After switching to slot 4, no packet is sent until the next tick.
        p.m_150109_().selected = 4;
        assertTrue(p.f_8906_.sent.isEmpty());
        TestGame.tick(server, 1);
        // That tick sends exactly one stop packet for this log's sound.
        assertEquals(List.of(new ClientboundStopSoundPacket(new ResourceLocation(MODID, "audio_log.elias_reclaimers"), SoundSource.PLAYERS)), p.f_8906_.sent);
        assertFalse(p.m_36335_().m_41519_(AUDIO_LOG_ELIAS_RECLAIMERS_ITEM.get()));
        CompoundTag data = p.getPersistentData();
        // The cooldown is cleared and all three playback keys are removed.
        for (String key : List.of("playback_timer", "active_sound", "active_item")) assertFalse(data.m_128441_("projectdawn_tape_recorder_" + key), key);
    }

    @Test
    void ambiencePlaysForNonSpectatorsOnTheirOwnTimer() {
        MinecraftServer server = TestGame.server();
        ServerPlayer a = TestGame.player(server, "A", 0, 64, 0), b = TestGame.player(server, "B", 8, 64, 0), c = TestGame.player(server, "C", 16, 64, 0);
        c.setGameMode(GameType.SPECTATOR);
        // One tick plays the first ambience for each non-spectator.
        TestGame.tick(server, 1);
        // Each hears its own ambience only, though A and B stand within earshot of each other.
        for (ServerPlayer p : List.of(a, b)) assertTrue(p.sounds.size() == 1 && p.sounds.get(0).startsWith("[sound] projectdawn:world.ambience AMBIENT volume 0.55"), "" + p.sounds);
        // A spectator never gets an ambience timer.
        assertFalse(c.getPersistentData().m_128441_("projectdawn_world_ambience_timer"));
        b.setGameMode(GameType.SPECTATOR);
        int timerA = a.getPersistentData().m_128451_("projectdawn_world_ambience_timer"), timerB = b.getPersistentData().m_128451_("projectdawn_world_ambience_timer");
        // The timer lies between 3600 and 7200 ticks and is a multiple of 20.
        assertTrue(timerA >= 3600 && timerA <= 7200 && timerA % 20 == 0, "" + timerA);
        // Still one sound after timerA ticks; the next tick plays the second.
        TestGame.tick(server, timerA);
        assertEquals(1, a.sounds.size());
        TestGame.tick(server, 1);
        assertEquals(2, a.sounds.size());
        // Once B turns spectator, it hears nothing new and its timer stays frozen at timerB.
        assertEquals(1, b.sounds.size());
        assertEquals(timerB, b.getPersistentData().m_128451_("projectdawn_world_ambience_timer"));
    }

    @Test
    void foodIsEatenAndDoughIsNot() {
        MinecraftServer server = TestGame.server();
        ServerPlayer p = player(server, "Eater");
        // Starting at food level 10 leaves room for the bar's 4 points.
        p.getFoodData().setFoodLevel(10);
        ItemStack bar = use(p, ENERGY_BAR_FOOD.get(), 2);
        // Eating takes 16 ticks: unchanged after 15, done on the 16th.
        TestGame.tick(server, 15);
        assertEquals(10, p.getFoodData().getFoodLevel());
        TestGame.tick(server, 1);
        assertEquals(14, p.getFoodData().getFoodLevel());
        // Saturation starts at 5 and gains 4 × 0.35 × 2 = 2.8, giving 7.8.
        assertEquals(5F + 4 * 0.35F * 2, p.getFoodData().getSaturationLevel(), 1e-4);
        assertEquals(1, bar.m_41613_());
        ItemStack dough = TestGame.hold(p, DOUGH_RAW_BREAD.get(), 1);
        // Dough returns PASS, so it is not eaten and nothing is consumed over 40 ticks.
        assertEquals(InteractionResult.PASS, p.useItem(MAIN));
        TestGame.tick(server, 40);
        assertEquals(14, p.getFoodData().getFoodLevel());
        assertEquals(1, dough.m_41613_());
    }
}
