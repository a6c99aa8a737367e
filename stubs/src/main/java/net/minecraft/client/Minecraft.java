// Stand-in for Minecraft's client: a test-driven client with a local player joined to an integrated server.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkHooks;

public class Minecraft {
    public static final int WIDTH = 427, HEIGHT = 240;
    private static Minecraft instance;
    public final Gui f_91065_ = new Gui();
    public final Options f_91066_ = new Options();
    public MultiPlayerGameMode f_91072_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public ServerPlayer serverPlayer;
    public Screen screen;
    private final IntegratedServer server;

    private Minecraft(@Nullable IntegratedServer server) { this.server = server; }

    public static Minecraft m_91087_() { return instance; }
    public boolean m_91091_() { return server != null; }
    @Nullable public IntegratedServer m_91092_() { return server; }

    public static Minecraft create(@Nullable IntegratedServer server, String playerName) {
        Minecraft minecraft = new Minecraft(server);
        instance = minecraft;
        if (server != null) {
            minecraft.f_91073_ = new ClientLevel(server.m_129783_());
            minecraft.serverPlayer = server.connect(playerName);
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, minecraft.serverPlayer.m_36316_());
            minecraft.f_91074_.permissionLevel = server.getProfilePermissions(minecraft.serverPlayer.m_36316_());
            minecraft.f_91072_ = new MultiPlayerGameMode(minecraft);
        }
        // Each create call overwrites this shared hook and the static instance, so menus reach
        // only the newest client.
        NetworkHooks.client = (player, serverMenu, extraData, title) -> {
            if (minecraft.f_91074_ == null || player != minecraft.serverPlayer) return; // only this client's own server player
            // The client's inventory is kept in step with the server player's, as the game's inventory packets do.
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) minecraft.f_91074_.m_150109_().m_6836_(slot, player.m_150109_().m_8020_(slot).m_41777_());
            minecraft.f_91074_.m_150109_().selected = player.m_150109_().selected;
            AbstractContainerMenu clientMenu = (AbstractContainerMenu) serverMenu.getType().create(serverMenu.f_38840_, minecraft.f_91074_.m_150109_(), extraData);
            serverMenu.remote = clientMenu;
            minecraft.f_91074_.containerMenu = clientMenu;
            serverMenu.m_38946_();
            Screen screen = MenuScreens.create(serverMenu.getType(), clientMenu, minecraft.f_91074_.m_150109_(), title);
            if (screen != null) minecraft.setScreen(screen);
        };
        return minecraft;
    }

    public void setScreen(@Nullable Screen screen) {
        // The old screen gets no removed() call and null just clears the screen, unlike the game,
        // which calls removed() and shows a title screen for null when no level is loaded.
        this.screen = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB));
        graphics.m_280509_(0, 0, WIDTH, HEIGHT, 0xFF5F7F4F);
        if (screen != null) screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }
}
