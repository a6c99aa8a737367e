// Stand-in for Minecraft's Gui (HUD): records the action-bar messages it is asked to show.
package net.minecraft.client.gui;

import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import org.slf4j.Logger;

public class Gui {
    private static final Logger LOGGER = LogUtils.getLogger();
    public Component overlayMessage;
    public final List<String> recorded = new ArrayList<>();

    public void m_93063_(Component message, boolean animateColor) {
        overlayMessage = message;
        recorded.add(message.getString());
        LOGGER.info("overlay message: {}", message.getString());
    }
}
