/*
 * Client screen for a workstation menu, with its layout chosen by the menu's kind. Research
 * stations get one button per research topic plus a green or red marker per topic. Other stations
 * get an input grid, an output slot and a catalog of up to 18 recipe outputs. Panels and slot
 * frames are drawn as solid colour fills rather than a texture. Each frame, render draws the
 * catalog after the standard container pass and stores the hovered recipe in a field, and both the
 * tooltip and the left-click handler read that field, so a click acts on whatever was under the
 * cursor in the last drawn frame.
 */
package com.belbelor.projectdawn;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class WorkstationScreen extends AbstractContainerScreen<WorkstationMenu> {
    /**
     * Together with RECIPE_ROWS this gives 18 catalog cells; any recipes past the 18th are neither
     * drawn nor clickable.
     */
    private static final int RECIPE_COLUMNS = 6;
    private static final int RECIPE_ROWS = 3;
    /**
     * Only render assigns this field; it is null on research stations and whenever no cell is
     * under the cursor.
     */
    private StationRecipe hoveredRecipe;

    public WorkstationScreen(WorkstationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 254;
        this.f_97727_ = 194;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Non-research stations add no buttons here.
        if (this.f_97732_.kind() != StationKind.RESEARCH) {
            return;
        }
        List<ResearchManager.Topic> topics = ResearchManager.topics();
        for (int i = 0; i < topics.size(); i++) {
            // The lambda captures this copy, because the loop variable i changes.
            int buttonId = i;
            m_142416_(Button.m_253074_(
                Component.m_237113_(topics.get(i).title()),
                button -> {
                    if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                        // Sends the topic index as the button id together with the menu's
                        // container id, leaving the server to act on the choice.
                        this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, buttonId);
                    }
                }
            ).m_252987_(this.f_97735_ + 126, this.f_97736_ + 34 + i * 24, 116, 20).m_253136_());
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        // The first two fills form a one-pixel border and an inner panel, then come the upper work
        // area, the input backdrop and the lower inventory area.
        graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xF0141719);
        graphics.m_280509_(this.f_97735_ + 1, this.f_97736_ + 1, this.f_97735_ + this.f_97726_ - 1, this.f_97736_ + this.f_97727_ - 1, 0xFF202529);
        graphics.m_280509_(this.f_97735_ + 8, this.f_97736_ + 27, this.f_97735_ + this.f_97726_ - 8, this.f_97736_ + 98, 0xFF171B1E);
        graphics.m_280509_(this.f_97735_ + 17, this.f_97736_ + 31, this.f_97735_ + 84, this.f_97736_ + 94, 0xFF252B2F);
        graphics.m_280509_(this.f_97735_ + 8, this.f_97736_ + 102, this.f_97735_ + this.f_97726_ - 8, this.f_97736_ + 190, 0xFF171B1E);
        // The 3x3 input grid uses 18-pixel frames starting at (23,37).
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                int x = this.f_97735_ + 23 + column * 18;
                int y = this.f_97736_ + 37 + row * 18;
                graphics.m_280509_(x, y, x + 18, y + 18, 0xFF4B5358);
                graphics.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF111416);
            }
        }
        // The player inventory is 3 rows of 9 starting at y 107, and the hotbar at 165 sits 4
        // pixels below the last row (107 + 3*18 = 161).
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(graphics, this.f_97735_ + 45 + column * 18, this.f_97736_ + 107 + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            drawSlot(graphics, this.f_97735_ + 45 + column * 18, this.f_97736_ + 165);
        }
        if (this.f_97732_.kind() != StationKind.RESEARCH) {
            // A horizontal bar and a taller vertical bar lead from the input area toward the
            // output slot frame at (97,55).
            graphics.m_280509_(this.f_97735_ + 82, this.f_97736_ + 61, this.f_97735_ + 95, this.f_97736_ + 64, 0xFF788187);
            graphics.m_280509_(this.f_97735_ + 91, this.f_97736_ + 57, this.f_97735_ + 97, this.f_97736_ + 68, 0xFF788187);
            drawSlot(graphics, this.f_97735_ + 97, this.f_97736_ + 55);
            // The catalog frames start at (128,36), while renderRecipeCatalog draws icons one
            // pixel inward at (129,37), so each 16-pixel icon sits inside an 18-pixel frame.
            graphics.m_280509_(this.f_97735_ + 122, this.f_97736_ + 31, this.f_97735_ + 244, this.f_97736_ + 94, 0xFF252B2F);
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 6; column++) {
                    drawSlot(graphics, this.f_97735_ + 128 + column * 18, this.f_97736_ + 36 + row * 18);
                }
            }
        } else {
            for (int i = 0; i < ResearchManager.topics().size(); i++) {
                // Each marker is green when researched(i) holds and red otherwise; it sits at
                // 38+i*24, which is 4 pixels below the matching button at 34+i*24.
                int color = this.f_97732_.researched(i) ? 0xFF55C878 : 0xFFC85A5A;
                int y = this.f_97736_ + 38 + i * 24;
                graphics.m_280509_(this.f_97735_ + 87, y, this.f_97735_ + 90, y + 12, color);
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label coordinates are relative to the panel's top-left corner, unlike the absolute
        // coordinates used in the background method.
        graphics.m_280614_(this.f_96547_, this.f_96539_, 10, 9, 0xE4B65B, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, 46, 99, 0xAAB2B6, false);
        if (this.f_97732_.kind() == StationKind.RESEARCH) {
            graphics.m_280056_(this.f_96547_, "INPUT", 18, 27, 0x8E989D, false);
            graphics.m_280056_(this.f_96547_, "RESEARCH", 126, 27, 0x8E989D, false);
        } else {
            graphics.m_280056_(this.f_96547_, "INPUT", 18, 27, 0x8E989D, false);
            graphics.m_280056_(this.f_96547_, "OUTPUT", 91, 43, 0x8E989D, false);
            graphics.m_280056_(this.f_96547_, "RECIPES", 128, 27, 0x8E989D, false);
        }
    }

    private static void drawSlot(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 18, y + 18, 0xFF454D52);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF101416);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: dimming first, then the standard pass, then the catalog so its icons and
        // highlight sit on top, and finally the recipe tooltip.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.hoveredRecipe = renderRecipeCatalog(graphics, mouseX, mouseY);
        m_280072_(graphics, mouseX, mouseY);
        if (this.hoveredRecipe != null) {
            graphics.m_280666_(this.f_96547_, recipeTooltip(this.hoveredRecipe), mouseX, mouseY);
        }
    }

    // Draws the recipe grid and returns the recipe under the cursor, if any.
    private StationRecipe renderRecipeCatalog(GuiGraphics graphics, int mouseX, int mouseY) {
        if (this.f_97732_.kind() == StationKind.RESEARCH) {
            return null;
        }
        List<StationRecipe> recipes = this.f_97732_.visibleRecipes();
        StationRecipe hovered = null;
        // For example, with 20 recipes the limit is 18, and index 7 maps to column 1, row 1, drawn
        // at (left+147, top+55).
        int limit = Math.min(recipes.size(), RECIPE_COLUMNS * RECIPE_ROWS);
        for (int index = 0; index < limit; index++) {
            int column = index % RECIPE_COLUMNS;
            int row = index / RECIPE_COLUMNS;
            int x = this.f_97735_ + 129 + column * 18;
            int y = this.f_97736_ + 37 + row * 18;
            StationRecipe recipe = recipes.get(index);
            graphics.m_280480_(recipe.output(), x, y);
            graphics.m_280370_(this.f_96547_, recipe.output(), x, y);
            // The hit test is a half-open 16x16 box; cells do not overlap, so at most one recipe
            // matches.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                graphics.m_280509_(x, y, x + 16, y + 16, 0x55FFFFFF);
                hovered = recipe;
            }
        }
        return hovered;
    }

    private List<Component> recipeTooltip(StationRecipe recipe) {
        List<Component> lines = new ArrayList<>();
        // The tooltip is the output name, then a gold header, then one gray line per ingredient
        // such as "3x " plus the item name.
        lines.add(recipe.output().m_41786_());
        lines.add(Component.m_237113_("Requires:").m_130940_(ChatFormatting.GOLD));
        for (StationRecipe.IngredientCount ingredient : recipe.ingredients()) {
            lines.add(Component.m_237113_(ingredient.count() + "x ")
                .m_7220_(ingredient.item().m_41466_())
                .m_130940_(ChatFormatting.GRAY));
        }
        return lines;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only a left click acts, and only when the last frame found a hovered recipe and a local
        // player exists.
        if (button == 0 && this.hoveredRecipe != null && this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            String requirements = this.hoveredRecipe.ingredients().stream()
                .map(ingredient -> ingredient.count() + "x " + ingredient.item().m_41466_().getString())
                .collect(Collectors.joining(", "));
            // The notice text joins ingredients with commas, for example "<output> requires: 2x
            // <item>, 1x <item>"; returning true consumes the click.
            ClientRecipeNotice.show(Component.m_237113_(this.hoveredRecipe.output().m_41786_().getString() + " requires: " + requirements), 240);
            return true;
        }
        // Any other click falls through to the standard container handling.
        return super.m_6375_(mouseX, mouseY, button);
    }
}
