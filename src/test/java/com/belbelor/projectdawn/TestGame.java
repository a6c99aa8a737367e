/*
 * Shared harness for the tests. A static field runs the client-side mod load once and keeps what
 * it logged. The helpers then stand in for the game: they start integrated servers, connect or
 * move players by name, put stacks in the main hand and right-click blocks. A typical test calls
 * server, then player, then hold and useOn on that player.
 */
package com.belbelor.projectdawn;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once per JVM on the client side, as the tests' game, and plays the game's part:
 * servers, players, ticks and clicks.
 */
final class TestGame {
    /**
     * The load runs during class initialization, which the JVM does once. Every test therefore
     * shares one load, and whichever test first touches TestGame pays for it.
     */
    static final String LOAD_LOG = captureLog(() -> ModLoader.load(Dist.CLIENT));

    private TestGame() {
    }

    /** Runs the action and returns what was logged meanwhile (slf4j-simple writes to System.err). */
    static String captureLog(Runnable action) {
        PrintStream original = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Each byte goes both to the buffer and to the saved stderr, so the console still shows
        // the output. Autoflush is on, so nothing stays buffered in the PrintStream when stderr is
        // restored.
        System.setErr(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                captured.write(b);
                original.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so that an action that throws does not leave later output
            // redirected into this buffer.
            System.setErr(original);
        }
        // Decoded as UTF-8, the same charset the capturing PrintStream encodes with.
        return captured.toString(StandardCharsets.UTF_8);
    }

    static IntegratedServer server() {
        // An empty world-save map, so each call starts a fresh world.
        return server(new HashMap<>());
    }

    static IntegratedServer server(Map<String, CompoundTag> worldSave) {
        IntegratedServer server = new IntegratedServer(worldSave, "Dev");
        server.start();
        return server;
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    static ServerPlayer player(MinecraftServer server, String name, double x, double y, double z) {
        // Reuses a player already connected under this name, so a second call moves the same
        // player instead of adding another. The coordinates are applied in both cases.
        ServerPlayer player = server.m_6846_().getPlayerByName(name);
        if (player == null) {
            player = server.connect(name);
        }
        player.m_6034_(x, y, z);
        return player;
    }

    static ItemStack hold(ServerPlayer player, ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Returns the very stack put in the hand, so callers can read it later; the backpack test
        // reads the items saved into it.
        return stack;
    }

    /** Right-clicks the top face of the block at pos with the main hand. */
    static void useOn(ServerPlayer player, BlockPos pos) {
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }
}
