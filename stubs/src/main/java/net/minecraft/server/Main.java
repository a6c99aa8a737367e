// Stand-in for Minecraft's dedicated server main: loads the mods, starts the world, connects the named players, ticks 20 times a second and runs console lines until "stop".
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws InterruptedException {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(new HashMap<>(), null);
        server.start();
        // Each argument is taken as a player name to connect; Minecraft's server main reads its
        // arguments as options instead.
        for (String name : args) server.connect(name);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line.trim());
            } catch (Exception ignored) {
            }
            lines.add("stop");
        }, "Server console handler");
        console.setDaemon(true);
        console.start();
        while (true) {
            long deadline = System.nanoTime() + 50_000_000L;
            for (String line; (line = lines.poll(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS)) != null; ) {
                if (line.equals("stop")) {
                    server.stop();
                    return;
                }
                if (!line.isEmpty()) server.m_129892_().m_230957_(server.m_129893_(), line);
            }
            server.tickServer();
        }
    }
}
