/*
 * Each client tick, once both player and level are loaded, resets the camera to first person for
 * players without third-person rights. Each time the view is reset, a red overlay message is
 * shown, throttled by a shared tick counter.
 */
package com.belbelor.projectdawn;

import net.minecraft.ChatFormatting;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ProjectDawn.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ProjectDawnClientCameraGuard {
    /**
     * Ticks left before the restriction message may be shown again; 0 or less means it can show
     * now.
     */
    private static int noticeCooldown;

    private ProjectDawnClientCameraGuard() {
    }

    // Forces first-person view for players not allowed to use third-person cameras.
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the end phase is handled, so the work runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) return;
        if (noticeCooldown > 0) noticeCooldown--;
        if (canUseThirdPerson(minecraft)) return;
        var cameraType = minecraft.f_91066_.m_92176_();
        if (cameraType == CameraType.FIRST_PERSON) return;
        minecraft.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        if (noticeCooldown <= 0) {
            minecraft.f_91065_.m_93063_(
                    Component.m_237113_("Third-person camera is restricted on this server.").m_130940_(ChatFormatting.RED),
                    false);
            // After being set to 40, the counter drops by one each tick, or by two on ticks where
            // the view had to be reset again.
            noticeCooldown = 40;
        } else {
            noticeCooldown--;
        }
    }

    // Operators and the owner of an integrated server may use third-person.
    private static boolean canUseThirdPerson(Minecraft minecraft) {
        // Permission level 2 or above allows third person.
        if (minecraft.f_91074_.m_20310_(2)) return true;
        try {
            return minecraft.m_91091_()
                    && minecraft.m_91092_() != null
                    && minecraft.m_91092_().m_7779_(minecraft.f_91074_.m_36316_());
        } catch (Exception ignored) {
            return false;
        }
    }
}
