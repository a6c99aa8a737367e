/*
 * Keeps a client-only overlay message visible for a set number of ticks. show stores the message
 * and tick count and displays it at once, and the end-of-tick handler redisplays it and counts
 * down. The state is static and shared, so a later show call replaces the current message and its
 * remaining time.
 */
package com.belbelor.projectdawn;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ProjectDawn.MODID, value = Dist.CLIENT)
public final class ClientRecipeNotice {
    /**
     * The message starts empty with remainingTicks at zero, so nothing is redisplayed before show
     * is first called.
     */
    private static Component message = Component.m_237119_();
    private static int remainingTicks;

    private ClientRecipeNotice() {
    }

    public static void show(Component newMessage, int durationTicks) {
        message = newMessage;
        remainingTicks = durationTicks;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91065_ != null) {
            minecraft.f_91065_.m_93063_(message, false);
        }
    }

    // Re-applies the overlay message each tick so it stays visible for the requested duration
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || remainingTicks <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // While no player or GUI exists, the countdown pauses rather than running out, so the
        // message resumes once both are back.
        if (minecraft.f_91074_ == null || minecraft.f_91065_ == null) {
            return;
        }

        minecraft.f_91065_.m_93063_(message, false);
        remainingTicks--;
    }
}
