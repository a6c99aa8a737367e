// Stand-in for Minecraft's Button: a labelled rectangle that runs its OnPress when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener, Renderable {
    private static final Font FONT = new Font();
    private final Component message;
    private final OnPress onPress;
    public final int x, y, width, height;

    private Button(Component message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message; this.onPress = onPress; this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public boolean isInside(double mouseX, double mouseY) { return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        // A hovered button gets a lighter grey fill in place of the game's highlighted texture.
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, isInside(mouseX, mouseY) ? 0xFF8C8C8C : 0xFF6C6C6C);
        graphics.m_280614_(FONT, message, x + (width - FONT.width(message.getString())) / 2, y + (height - 8) / 2, 0xFFFFFF, true);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // There is no active or visible check and no click sound, unlike the game's button, which
        // ignores clicks while inactive or hidden.
        if (button != 0 || !isInside(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress { void onPress(Button button); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public Button m_253136_() { return new Button(message, onPress, x, y, width, height); }
    }
}
