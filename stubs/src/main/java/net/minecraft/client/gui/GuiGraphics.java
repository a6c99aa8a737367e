// Stand-in for Minecraft's GuiGraphics: paints fills, text, item squares and tooltips on a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    private final BufferedImage image;
    private final Graphics2D graphics;
    public final List<String> drawn = new ArrayList<>();
    private int offsetX, offsetY;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
        graphics.setFont(AWT_FONT);
    }

    public BufferedImage image() { return image; }
    public void translate(int x, int y) { offsetX += x; offsetY += y; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2) + offsetX, Math.min(y1, y2) + offsetY, Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(text);
        return paint(font, text, x, y, color, dropShadow);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    private int paint(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (dropShadow) {
            graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            graphics.drawString(text, x + 1 + offsetX, y + 9 + offsetY);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x + offsetX, y + 8 + offsetY);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // No item model is drawn: a 16 px square is coloured from the id's hash and marked with
        // the name's first letter, and each channel lands in 0x30..0xAF because 0x7F + 0x30 cannot
        // carry.
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | (String.valueOf(id).hashCode() & 0x7F7F7F) + 0x303030);
        String name = stack.m_41786_().getString();
        paint(new Font(), name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(), x + 5, y + 4, 0xFFFFFF, true);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also draws durability bars and cooldown shading.
        if (stack.m_41619_() || stack.m_41613_() <= 1) return;
        String count = String.valueOf(stack.m_41613_());
        m_280056_(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFF, true);
    }

    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        if (lines.isEmpty()) return;
        int width = 0;
        for (Component line : lines) width = Math.max(width, font.width(line.getString()));
        int height = lines.size() * 10 - 2;
        // Overflow is clamped 4 px from the edge, where the game flips the tooltip to the cursor's
        // left.
        int x = Math.max(4, Math.min(mouseX + 12, image.getWidth() - width - 4 - offsetX));
        int y = Math.max(4, Math.min(mouseY - 12, image.getHeight() - height - 4 - offsetY));
        m_280509_(x - 4, y - 4, x + width + 4, y + height + 4, 0xF0100010);
        m_280509_(x - 3, y - 3, x + width + 3, y + height + 3, 0xFF5000FF);
        m_280509_(x - 2, y - 2, x + width + 2, y + height + 2, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) m_280614_(font, lines.get(i), x, y + i * 10, colorOf(lines.get(i)), true);
    }

    private static int colorOf(Component component) {
        int color = 0xFFFFFF;
        if (component instanceof MutableComponent mutable)
            for (ChatFormatting formatting : mutable.formatting()) if (formatting.getColor() != null) color = formatting.getColor();
        return color;
    }
}
