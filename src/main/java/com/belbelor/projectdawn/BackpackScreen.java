/*
 * Draws the screen for BackpackMenu from solid rectangles alone, with no texture. It draws a
 * framed panel, two recessed wells, a slot grid sized by the menu's rows(), and the three-row
 * player inventory plus hotbar. The panel height set in the constructor and every vertical offset
 * in the background and label methods grow by 18 per backpack row. Change them together, or the
 * slots, wells and labels drift apart.
 */
package com.belbelor.projectdawn;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BackpackScreen extends AbstractContainerScreen<BackpackMenu> {
    public BackpackScreen(BackpackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        // The height is 114 fixed pixels plus 18 per backpack row, so 3 rows give 168.
        this.f_97727_ = 114 + menu.rows() * 18;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xF0141719);
        graphics.m_280509_(this.f_97735_ + 1, this.f_97736_ + 1, this.f_97735_ + this.f_97726_ - 1, this.f_97736_ + this.f_97727_ - 1, 0xFF202429);

        // The upper well frames the backpack grid and the lower one the player inventory. With 3
        // rows the upper well ends at 76 and the lower starts at 82, leaving a gap for the
        // inventory label.
        graphics.m_280509_(this.f_97735_ + 6, this.f_97736_ + 15, this.f_97735_ + this.f_97726_ - 6, this.f_97736_ + 22 + this.f_97732_.rows() * 18, 0xFF14181B);
        graphics.m_280509_(this.f_97735_ + 6, this.f_97736_ + 28 + this.f_97732_.rows() * 18, this.f_97735_ + this.f_97726_ - 6, this.f_97736_ + this.f_97727_ - 7, 0xFF14181B);

        for (int row = 0; row < this.f_97732_.rows(); row++) {
            for (int col = 0; col < 9; col++) {
                drawSlot(graphics, this.f_97735_ + 7 + col * 18, this.f_97736_ + 17 + row * 18);
            }
        }

        // Player slots start 3 pixels inside the lower well. The hotbar sits at playerTop + 58,
        // three rows of 18 plus a 4-pixel gap. With 3 rows its bottom lands at 161, which is
        // exactly where the lower well ends.
        int playerTop = this.f_97736_ + 31 + this.f_97732_.rows() * 18;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlot(graphics, this.f_97735_ + 7 + col * 18, playerTop + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            drawSlot(graphics, this.f_97735_ + 7 + col * 18, playerTop + 58);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label positions are relative to the panel, unlike the background method, which adds the
        // panel origin itself.
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0xB56CFF, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, 8, 21 + this.f_97732_.rows() * 18, 0xAAB2B6, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // This order puts the background beneath whatever super paints, and the tooltip on top of it.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    /**
     * Each slot is an 18-pixel square: a 1-pixel light border around a 16-pixel dark interior.
     */
    private static void drawSlot(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 18, y + 18, 0xFF424A50);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF0E1113);
    }
}
