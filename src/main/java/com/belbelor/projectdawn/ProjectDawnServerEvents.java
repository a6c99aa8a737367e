/*
 * Runs the server side of Project Dawn: a permission-gated /projectdawn command tree, a one-time
 * starter kit handed out on login, and a scripted Reclaimer Barrage event made of delayed steps.
 * The kit and the set of player UUIDs that already took it live in StarterKitData, which every
 * caller fetches again from the server's saved-data storage through starterKitData. Barrage steps
 * go into a shared in-memory queue through schedule. onServerTick counts that queue down at the
 * end of each server tick, and onServerStopped empties it. Titles, sounds and patrol spawns are
 * carried out by running console command strings.
 */
package com.belbelor.projectdawn;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = ProjectDawn.MODID)
public final class ProjectDawnServerEvents {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Storage key for the saved data; existing kits and receive history are found under this exact
     * id, so changing it starts from an empty record.
     */
    private static final String STARTER_KIT_DATA_ID = "projectdawn_starterkit";
    /**
     * Static and unsynchronized, so it is only touched from the server thread via commands and the
     * tick handler; entries are not saved and are dropped when the server stops.
     */
    private static final List<ScheduledAction> SCHEDULED_ACTIONS = new ArrayList<>();
    /**
     * Each variant pairs a barrage profile with patrol spawn times in ticks, each counted from the
     * moment the event is queued rather than from the previous wave; only entry 0 gets an
     * on-screen announcement.
     */
    private static final ReclaimerVariant RECLAIMER_LIGHT = new ReclaimerVariant(
            "light",
            ArtilleryBarrageHelper.reclaimerProfile("reclaimer_barrage_light", 12, 2, 3, 42.0D, 22),
            new int[] {220, 440}
    );
    /**
     * Uses the helper's predefined barrage; both the bare reclaimer_barrage subcommand and the
     * standard subcommand trigger it.
     */
    private static final ReclaimerVariant RECLAIMER_STANDARD = new ReclaimerVariant(
            "standard",
            ArtilleryBarrageHelper.RECLAIMER_BARRAGE,
            new int[] {220, 260, 440, 520, 580, 660}
    );
    private static final ReclaimerVariant RECLAIMER_SIEGE = new ReclaimerVariant(
            "siege",
            ArtilleryBarrageHelper.reclaimerProfile("reclaimer_barrage_siege", 15, 3, 4, 55.0D, 19),
            new int[] {200, 240, 320, 420, 500, 560, 640, 720}
    );
    /**
     * Largest of the four variants, with ten patrol waves spread from tick 180 to tick 760.
     */
    private static final ReclaimerVariant RECLAIMER_NIGHTMARE = new ReclaimerVariant(
            "nightmare",
            ArtilleryBarrageHelper.reclaimerProfile("reclaimer_barrage_nightmare", 16, 3, 4, 60.0D, 18),
            new int[] {180, 220, 260, 340, 420, 480, 540, 600, 680, 760}
    );

    private ProjectDawnServerEvents() {
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Every branch hangs under the root requires check, so canUseProjectDawnCommands gates all
        // subcommands at once. Each executes returns its handler's int, 1 on success and 0 on
        // failure.
        dispatcher.register(Commands.m_82127_("projectdawn")
                .requires(ProjectDawnServerEvents::canUseProjectDawnCommands)
                .then(Commands.m_82127_("starterkit")
                        .then(Commands.m_82127_("save")
                                .executes(context -> saveStarterKit(context.getSource())))
                        .then(Commands.m_82127_("give")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> giveStarterKit(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                false
                                        ))))
                        .then(Commands.m_82127_("reset")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> resetStarterKit(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player")
                                        ))))
                        .then(Commands.m_82127_("resetall")
                                .executes(context -> resetAllStarterKits(context.getSource())))
                        .then(Commands.m_82127_("status")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> starterKitStatus(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player")
                                        )))))
                .then(Commands.m_82127_("event")
                        .then(Commands.m_82127_("reclaimer_barrage")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> triggerReclaimerBarrage(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                RECLAIMER_STANDARD
                                        ))))
                        .then(Commands.m_82127_("light")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> triggerReclaimerBarrage(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                RECLAIMER_LIGHT
                                        ))))
                        .then(Commands.m_82127_("standard")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> triggerReclaimerBarrage(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                RECLAIMER_STANDARD
                                        ))))
                        .then(Commands.m_82127_("siege")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> triggerReclaimerBarrage(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                RECLAIMER_SIEGE
                                        ))))
                        .then(Commands.m_82127_("nightmare")
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> triggerReclaimerBarrage(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                RECLAIMER_NIGHTMARE
                                        ))))));
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players carry the server reference and saved data used below; other entities
        // are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        StarterKitData data = starterKitData(player.f_8924_);
        // With no kit saved, nobody is marked as received, so players who log in before a kit
        // exists still get one on a later login once it is saved; the warning is logged on every
        // such login.
        if (!data.hasKit()) {
            LOGGER.warn("Project Dawn starter kit has not been saved yet. New players will not receive one.");
            if (canManageProjectDawn(player)) {
                player.m_213846_(Component.m_237113_(
                        "[Project Dawn] No starter kit is saved yet. Use /projectdawn starterkit save."
                ).m_130940_(ChatFormatting.YELLOW));
            }
            return;
        }

        // The UUID set makes the kit a one-time gift; the reset and resetall subcommands remove
        // entries, so the kit is given again at the next login.
        if (data.hasReceived(player.m_20148_())) {
            return;
        }

        giveStarterKitItems(player, data);
        // Marking comes after the items are handed out or dropped, so a player is only recorded
        // once they actually got the kit.
        data.markReceived(player.m_20148_());
        player.m_213846_(Component.m_237113_("Starter kit received.").m_130940_(ChatFormatting.GREEN));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in two phases; keeping only END makes each scheduled action count
        // down once per server tick instead of twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        List<Runnable> dueActions = new ArrayList<>();
        Iterator<ScheduledAction> iterator = SCHEDULED_ACTIONS.iterator();
        while (iterator.hasNext()) {
            ScheduledAction action = iterator.next();
            // Countdown example: schedule(60, ...) starts at 60, reaches 0 on the sixtieth END
            // tick and runs then; schedule(0, ...) drops to -1 on the first tick and runs on that
            // tick, so nothing runs inside the call that queued it.
            action.ticks--;
            if (action.ticks <= 0) {
                dueActions.add(action.runnable);
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
            }
        }

        // Run after iterating so actions may schedule further actions safely.
        for (Runnable action : dueActions) {
            action.run();
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // The list is static, so without this, actions holding the old server instance would stay
        // queued and fire on the next server started in the same process.
        SCHEDULED_ACTIONS.clear();
    }

    private static boolean canUseProjectDawnCommands(CommandSourceStack source) {
        // A source that passes the level-2 check gets in at once; any other source is allowed only
        // when it is a player who passes canManageProjectDawn.
        if (source.m_6761_(2)) {
            return true;
        }

        // Any exception while resolving the source's player is treated as a denial.
        try {
            ServerPlayer player = source.m_230896_();
            return player != null && canManageProjectDawn(player);
        } catch (Exception ignored) {
            return false;
        }
    }

    private static boolean canManageProjectDawn(ServerPlayer player) {
        // A player at permission level 2 passes; otherwise both server-side checks on the player's
        // profile must hold.
        if (player.m_20310_(2)) {
            return true;
        }

        MinecraftServer server = player.f_8924_;
        return server.m_129792_() && server.m_7779_(player.m_36316_());
    }

    private static int saveStarterKit(CommandSourceStack source) {
        ServerPlayer player;
        // Fetching the player throws when the command comes from a non-player source such as the
        // console; that case reports an error and returns 0.
        try {
            player = source.m_81375_();
        } catch (Exception exception) {
            source.m_81352_(Component.m_237113_("Only a player can save their inventory as the starter kit."));
            return 0;
        }

        // The inventory is written into a list of item compounds that replaces any earlier kit
        // entirely; an empty inventory gives an empty kit, which hasKit then treats as no kit at
        // all.
        ListTag inventory = new ListTag();
        player.m_150109_().m_36026_(inventory);
        StarterKitData data = starterKitData(player.f_8924_);
        data.setKit(inventory);
        source.m_288197_(() -> Component.m_237113_("Project Dawn starter kit saved from your current inventory."), true);
        return 1;
    }

    /**
     * markReceived decides whether this hand-out also counts as the player's login claim; the give
     * subcommand passes false, so the player still gets the kit on their next login if they had
     * not received it yet.
     */
    private static int giveStarterKit(CommandSourceStack source, ServerPlayer target, boolean markReceived) {
        StarterKitData data = starterKitData(source.m_81377_());
        if (!data.hasKit()) {
            source.m_81352_(Component.m_237113_("No Project Dawn starter kit has been saved yet."));
            return 0;
        }

        giveStarterKitItems(target, data);
        if (markReceived) {
            data.markReceived(target.m_20148_());
        }
        source.m_288197_(() -> Component.m_237113_("Starter kit given to " + target.m_36316_().getName() + "."), true);
        return 1;
    }

    /**
     * Removes only the target from the received set; the saved kit stays, and the player gets it
     * again at their next login.
     */
    private static int resetStarterKit(CommandSourceStack source, ServerPlayer target) {
        StarterKitData data = starterKitData(source.m_81377_());
        data.reset(target.m_20148_());
        source.m_288197_(() -> Component.m_237113_(
                "Starter kit state reset for " + target.m_36316_().getName() + "."
        ), true);
        return 1;
    }

    /**
     * Clears the history for every UUID, so each player, including those offline now, receives the
     * kit again on their next login.
     */
    private static int resetAllStarterKits(CommandSourceStack source) {
        StarterKitData data = starterKitData(source.m_81377_());
        data.resetAll();
        source.m_288197_(() -> Component.m_237113_("Starter kit receive history reset for all players."), true);
        return 1;
    }

    /**
     * Status goes to the caller with the second argument false, unlike the other handlers; it is
     * yellow when the kit was already taken and green when it is still pending.
     */
    private static int starterKitStatus(CommandSourceStack source, ServerPlayer target) {
        StarterKitData data = starterKitData(source.m_81377_());
        boolean received = data.hasReceived(target.m_20148_());
        source.m_288197_(() -> Component.m_237113_(
                target.m_36316_().getName() + (received ? " has already received the starter kit." : " has not received the starter kit.")
        ).m_130940_(received ? ChatFormatting.YELLOW : ChatFormatting.GREEN), false);
        return 1;
    }

    /**
     * Entries that are not compounds, or that parse to an empty stack, are skipped. Whatever the
     * inventory cannot hold is dropped at the player, either the whole stack when the add fails or
     * the leftover after a partial add, so no kit item is lost.
     */
    private static void giveStarterKitItems(ServerPlayer player, StarterKitData data) {
        for (Tag tag : data.kitItems()) {
            if (tag instanceof CompoundTag compoundTag) {
                ItemStack stack = ItemStack.m_41712_(compoundTag.m_6426_());
                if (stack.m_41619_()) {
                    continue;
                }

                boolean added = player.m_150109_().m_36054_(stack);
                if (!added || !stack.m_41619_()) {
                    player.m_36176_(stack, false);
                }
            }
        }
    }

    /**
     * Looks the data up in one level's storage under STARTER_KIT_DATA_ID, calling load when saved
     * data exists and the no-argument constructor otherwise, so callers always get an instance,
     * even on a fresh world.
     */
    private static StarterKitData starterKitData(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                StarterKitData::load,
                StarterKitData::new,
                STARTER_KIT_DATA_ID
        );
    }

    private static int triggerReclaimerBarrage(
            CommandSourceStack source,
            ServerPlayer target,
            ReclaimerVariant variant
    ) {
        // Only the server and the target's UUID are captured, not the player object; each step
        // looks the player up again and does nothing if they are offline.
        MinecraftServer server = source.m_81377_();
        UUID targetId = target.m_20148_();

        // Timeline in ticks from now: voice and sound at 0, warning at 60, barrage start at 120,
        // patrol spawns at the variant's delays, and a sweep notice at 440.
        schedule(0, () -> {
            ServerPlayer player = server.m_6846_().m_11259_(targetId);
            if (player == null) {
                return;
            }
            title(player, "You hear a distorted voice over the static...");
            runAs(player, "playsound minecraft:entity.villager.ambient master @s ~ ~ ~ 0.8 0.55");
        });

        schedule(60, () -> {
            ServerPlayer player = server.m_6846_().m_11259_(targetId);
            if (player == null) {
                return;
            }
            title(player, "ECLIPSE PROTOCOL WARNING: INDIRECT FIRE DETECTED");
            runAs(player, "playsound minecraft:block.note_block.pling master @s ~ ~ ~ 0.9 0.6");
        });

        schedule(120, () -> {
            ServerPlayer player = server.m_6846_().m_11259_(targetId);
            if (player == null) {
                return;
            }
            ArtilleryBarrageHelper.startReclaimerBarrage(player, variant.profile());
        });

        // An empty delay array would skip both the announced patrol and the loop below; each of
        // the four variants has at least two entries.
        if (variant.patrolDelays().length > 0) {
            schedule(variant.patrolDelays()[0], () -> {
                ServerPlayer player = server.m_6846_().m_11259_(targetId);
                if (player == null) {
                    return;
                }
                title(player, "Military patrols are moving into the area.");
                command(server, "sem event military_patrol spawn");
            });
        }

        // Later waves spawn without a title and without checking that the target is online, since
        // the spawn command needs only the server.
        for (int i = 1; i < variant.patrolDelays().length; i++) {
            int delay = variant.patrolDelays()[i];
            schedule(delay, () -> command(server, "sem event military_patrol spawn"));
        }

        // This delay is the same for every variant, so in the light and standard variants the
        // notice lands on the same tick as a patrol wave.
        schedule(440, () -> {
            ServerPlayer player = server.m_6846_().m_11259_(targetId);
            if (player == null) {
                return;
            }
            title(player, "Reclaimer units are sweeping the zone.");
        });

        // Success is reported once the steps are queued; nothing has happened in the world yet at
        // this point.
        source.m_288197_(() -> Component.m_237113_(
                "Reclaimer Barrage (" + variant.id() + ") queued around " + target.m_36316_().getName() + "."
        ), true);
        return 1;
    }

    /**
     * ticks is counted down by onServerTick; any value of 0 or less runs at the end of the next
     * server tick.
     */
    private static void schedule(int ticks, Runnable runnable) {
        SCHEDULED_ACTIONS.add(new ScheduledAction(ticks, runnable));
    }

    private static void title(ServerPlayer player, String message) {
        // Shows the message as gold action-bar text; the message is escaped because it is spliced
        // into a JSON string literal.
        runAs(player, "title @s actionbar {\"text\":\"" + escapeJson(message) + "\",\"color\":\"gold\"}");
    }

    private static void runAs(ServerPlayer player, String command) {
        // Wrapping the command in execute as the player's name makes @s and the ~ coordinates of
        // the inner command resolve to that player and their position.
        command(player.f_8924_, "execute as " + player.m_36316_().getName() + " at @s run " + command);
    }

    private static void command(MinecraftServer server, String command) {
        // Commands run with a command source made by the server rather than the player's, so they
        // do not depend on the target's own permissions.
        server.m_129892_().m_230957_(server.m_129893_().m_81324_(), command);
    }

    private static String escapeJson(String text) {
        // Backslashes are doubled before quotes are escaped; in the other order, the backslash
        // added before each quote would itself be doubled. Example: a"b becomes a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * id appears only in the feedback message, profile goes to the barrage helper, and
     * patrolDelays drives the patrol spawns.
     */
    private record ReclaimerVariant(String id, ArtilleryBarrageHelper.BarrageProfile profile, int[] patrolDelays) {
    }

    /**
     * Mutable countdown entry; onServerTick decrements ticks in place, which a record could not
     * allow.
     */
    private static final class ScheduledAction {
        private int ticks;
        private final Runnable runnable;

        private ScheduledAction(int ticks, Runnable runnable) {
            this.ticks = ticks;
            this.runnable = runnable;
        }
    }

    /**
     * Holds the saved kit as a list of item compounds plus the UUIDs that already received it.
     * Each mutator flags the data as changed so the storage writes it out; edits that bypass these
     * methods would not be saved.
     */
    public static final class StarterKitData extends SavedData {
        private final ListTag kit = new ListTag();
        private final Set<UUID> received = new HashSet<>();

        public static StarterKitData load(CompoundTag tag) {
            StarterKitData data = new StarterKitData();
            // Tag type 10 selects compound entries and 8 selects string entries; a missing or
            // mistyped key gives an empty list.
            ListTag kitTag = tag.m_128437_("Kit", 10);
            for (Tag itemTag : kitTag) {
                data.kit.add(itemTag.m_6426_());
            }

            ListTag receivedTag = tag.m_128437_("Received", 8);
            for (Tag uuidTag : receivedTag) {
                // Malformed UUID strings are skipped so that one bad entry does not stop the rest
                // from loading.
                try {
                    data.received.add(UUID.fromString(uuidTag.m_7916_()));
                } catch (IllegalArgumentException ignored) {
                }
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag kitTag = new ListTag();
            for (Tag itemTag : kit) {
                kitTag.add(itemTag.m_6426_());
            }
            tag.m_128365_("Kit", kitTag);

            ListTag receivedTag = new ListTag();
            for (UUID uuid : received) {
                receivedTag.add(StringTag.m_129297_(uuid.toString()));
            }
            tag.m_128365_("Received", receivedTag);
            return tag;
        }

        private boolean hasKit() {
            return !kit.isEmpty();
        }

        private Iterable<Tag> kitItems() {
            return kit;
        }

        /**
         * Replaces the stored kit rather than merging into it.
         */
        private void setKit(ListTag inventory) {
            kit.clear();
            for (Tag tag : inventory) {
                kit.add(tag.m_6426_());
            }
            m_77762_();
        }

        private boolean hasReceived(UUID uuid) {
            return received.contains(uuid);
        }

        /**
         * Adding a UUID that is already present leaves the set unchanged but still flags the data
         * as changed.
         */
        private void markReceived(UUID uuid) {
            received.add(uuid);
            m_77762_();
        }

        private void reset(UUID uuid) {
            received.remove(uuid);
            m_77762_();
        }

        private void resetAll() {
            received.clear();
            m_77762_();
        }
    }
}
