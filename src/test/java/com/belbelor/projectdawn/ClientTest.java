/*
 * Drives client screens, render layers and entity renderers against the test game, checking them
 * through rendered pixels, drawn strings, HUD records and renderer logs. openStation places a
 * station block at STATION and opens it the way a player would, and the screen tests then read the
 * menu, render it at a mouse position and click it. settle puts the camera and the static notice
 * and cooldown state back to a known point before a test reads the HUD. thirdPersonTick asks for
 * third person for one tick and reports how many restriction notices have been recorded in total.
 */
package com.belbelor.projectdawn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.ChatFormatting;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ClientTest {
    private static final String LOADED = TestGame.LOAD_LOG; // the mod's registries before any test reads them
    /**
     * Every station test places its block here and reads the block entity back from this position.
     */
    private static final BlockPos STATION = new BlockPos(0, 64, 0);
    private static final String RESTRICTED = "Third-person camera is restricted on this server.";

    /** Starts a client for the owner "Dev" and opens the station placed at STATION, as the game does. */
    private static Minecraft openStation(Block block) {
        Minecraft mc = Minecraft.create(TestGame.server(), "Dev");
        // Three blocks from STATION along z, so both uses below reach the block.
        mc.serverPlayer.m_6034_(0, 64, 3);
        TestGame.hold(mc.serverPlayer, block, 1);
        TestGame.useOn(mc.serverPlayer, STATION); // the air there is replaced
        // The hand is emptied so the second use opens the placed block instead of placing another
        // one.
        mc.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestGame.useOn(mc.serverPlayer, STATION);
        return mc;
    }

    private static int px(GuiGraphics g, int x, int y) {
        // Returns the packed colour value of one pixel of the rendered image; the tests compare it
        // with fixed colours.
        return g.image().getRGB(x, y);
    }

    /** Ticks out the static recipe notice and camera-guard cooldown other tests may have left. */
    private static void settle(Minecraft mc) {
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        for (int i = 0; i < 240; i++) mc.tick();
    }

    private static int thirdPersonTick(Minecraft mc) {
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        mc.tick();
        // Counts every RESTRICTED line the HUD has recorded so far, not only this tick's, so
        // callers compare running totals: 1 after the first refusal, 2 once the notice repeats.
        return (int) mc.f_91065_.recorded.stream().filter(RESTRICTED::equals).count();
    }

    @Test
    void clientSetupGivesCutoutLayersAndRenderers() {
        List<RegistryObject<Block>> cutout = List.of(ProjectDawn.WORKBENCH_1, ProjectDawn.WORKBENCH_2, ProjectDawn.WORKBENCH_3,
                ProjectDawn.REPAIR_BENCH, ProjectDawn.RESEARCH_TABLE, ProjectDawn.FURNACE_STATION, ProjectDawn.LARGE_FURNACE,
                ProjectDawn.SMALL_OIL_REFINERY, ProjectDawn.CRATE, ProjectDawn.SMALL_CRATE, ProjectDawn.LARGE_WOODEN_BOX,
                ProjectDawn.FOOD_CRATE, ProjectDawn.MEDICAL_CRATE, ProjectDawn.MILITARY_CRATE, ProjectDawn.ELITE_CRATE,
                ProjectDawn.TOOL_CRATE, ProjectDawn.TOOL_CLOSET, ProjectDawn.LOOTBOX);
        // Each listed station and crate block must report the same cutout layer.
        cutout.forEach(block -> assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(block.get())));
        assertEquals(RenderType.m_110451_(), ItemBlockRenderTypes.getRenderLayer(ProjectDawn.ECLIPSE_BLACKSTONE.get()));
        // EntityRenderers.create builds whatever renderer client setup registered for the type, so
        // these checks fail if a type gets the wrong renderer class.
        assertInstanceOf(EcliphantRenderer.class, EntityRenderers.create(ProjectDawn.ECLIPHANT.get()));
        assertInstanceOf(EcliphantThrownBlockRenderer.class, EntityRenderers.create(ProjectDawn.ECLIPHANT_THROWN_BLOCK.get()));
        assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.create(ProjectDawn.C4_CHARGE.get()));
    }

    @Test
    void workstationScreenShowsSlotsRecipesTooltipAndNotice() {
        Minecraft mc = openStation(ProjectDawn.LARGE_FURNACE.get());
        settle(mc);
        WorkstationScreen screen = assertInstanceOf(WorkstationScreen.class, mc.screen);
        // Deepslate in the first input slot (menu slot 37 is hotbar 0) makes Blackstone, the third recipe.
        mc.serverPlayer.m_150109_().m_6836_(0, new ItemStack(Items.f_151034_));
        // Picks up the stack from menu slot 37 and then drops it into menu slot 0; the order
        // matters because the second click places whatever the cursor holds.
        mc.serverPlayer.containerMenu.clicked(37, 0, ClickType.PICKUP, mc.serverPlayer);
        mc.serverPlayer.containerMenu.clicked(0, 0, ClickType.PICKUP, mc.serverPlayer);
        // 254 x 194 centred in 427 x 240: left 86, top 23; the third recipe icon sits at 251, 60.
        GuiGraphics g = mc.renderScreen(252, 61);
        // Trace: left 86 and top 23 make 87, 24 one pixel inside the top-left corner; 86 + 254 - 1
        // = 339 and 23 + 194 - 1 = 216 make 339, 216 the bottom-right corner pixel, which must
        // differ from the fill that 338, 215 beside it carries.
        assertEquals(0xFF202529, px(g, 87, 24));
        assertEquals(0xFF202529, px(g, 338, 215));
        assertNotEquals(0xFF202529, px(g, 339, 216));
        assertNotEquals(0xFF111416, px(g, 111, 62), "input slot shows the deepslate");
        assertNotEquals(0xFF101416, px(g, 185, 80), "output slot shows the blackstone");
        assertTrue(g.drawn.containsAll(List.of("Large Furnace", "Inventory", "INPUT", "OUTPUT", "RECIPES")), g.drawn::toString);
        // The hover tooltip is drawn last, so the final three strings are the recipe name, the
        // heading and its single ingredient line.
        assertEquals(List.of("Blackstone", "Requires:", "1x Deepslate"), g.drawn.subList(g.drawn.size() - 3, g.drawn.size()));
        // A left click on the recipe icon is claimed and puts the same recipe text into the HUD
        // overlay message.
        assertTrue(screen.m_6375_(252, 61, 0));
        assertEquals("Blackstone requires: 1x Deepslate", mc.f_91065_.overlayMessage.getString());
        // The HUD record size is taken before 241 more ticks, which must add exactly 240 entries.
        int shown = mc.f_91065_.recorded.size();
        for (int i = 0; i < 241; i++) mc.tick();
        assertEquals(shown + 240, mc.f_91065_.recorded.size());
    }

    @Test
    void recipeGridCapClicksOutsideAndNoButtonsOffTheResearchTable() {
        Minecraft mc = openStation(ProjectDawn.LARGE_FURNACE.get());
        settle(mc);
        // Trace: with the third recipe at 251, 60, cells sit 18 pixels apart, so index 15 (15 = 2
        // x 6 + 3) is at 251 + 18 = 269 and 60 + 2 x 18 = 96; 288 is one cell further right, where
        // there is no recipe.
        List<StationRecipe> recipes = StationRecipes.forStation(StationKind.INDUSTRIAL);
        // The 16 industrial recipes fill the 6-wide grid up to column 3 of row 2 (x 269, y 96).
        GuiGraphics g = mc.renderScreen(270, 97);
        // The tooltip title is the string drawn just before "Requires:", so it must be recipe 15's
        // output name.
        assertEquals(recipes.get(15).output().m_41786_().getString(), g.drawn.get(g.drawn.indexOf("Requires:") - 1));
        assertFalse(g.drawn.contains("Electronics"));
        // A station other than the research table adds no buttons, so the screen has no child
        // widgets.
        assertTrue(mc.screen.children.isEmpty());
        assertFalse(mc.screen.m_6375_(270, 97, 1), "only a left click shows the notice");
        // One cell past the last recipe: no tooltip is drawn, the click is not claimed and no
        // overlay message is set.
        g = mc.renderScreen(288, 97);
        assertFalse(g.drawn.contains("Requires:"));
        assertFalse(mc.screen.m_6375_(288, 97, 0));
        assertNull(mc.f_91065_.overlayMessage);
    }

    @Test
    void researchTableButtonsUnlockTopicsAndBarsShowState() {
        Minecraft mc = openStation(ProjectDawn.RESEARCH_TABLE.get());
        // The block entity is read from the server level so its slots can be filled directly,
        // without menu clicks.
        var station = (WorkstationBlockEntity) mc.serverPlayer.m_9236_().m_7702_(STATION);
        station.items().setStackInSlot(0, new ItemStack(ProjectDawn.ELECTRONIC_SCRAP.get(), 8));
        station.items().setStackInSlot(1, new ItemStack(Items.f_42451_, 4));
        station.items().setStackInSlot(2, new ItemStack(ProjectDawn.DAMAGED_MOTHERBOARD.get()));
        GuiGraphics g = mc.renderScreen(0, 0);
        assertTrue(g.drawn.containsAll(List.of("Electronics", "Field Medicine", "Advanced Engineering", "Research Table", "RESEARCH")));
        assertFalse(g.drawn.contains("RECIPES") || g.drawn.contains("OUTPUT"));
        // The bar at 174, 62 lies beside the Electronics button; after the unlock it changes
        // colour, while the bar at 174, 86 keeps the earlier one.
        assertEquals(0xFFC85A5A, px(g, 174, 62));
        // The Electronics button spans 212..328 x 57..77.
        assertTrue(mc.screen.m_6375_(216, 63, 0));
        assertTrue(ResearchManager.has(mc.serverPlayer, ResearchManager.ELECTRONICS));
        assertTrue(mc.serverPlayer.messages.contains("[action bar] Research unlocked: Electronics"));
        // The unlock takes the electronic scrap from slot 0, leaving it empty.
        assertTrue(station.items().getStackInSlot(0).m_41619_());
        g = mc.renderScreen(0, 0);
        assertEquals(0xFF55C878, px(g, 174, 62));
        assertEquals(0xFFC85A5A, px(g, 174, 86));
    }

    @Test
    void backpackScreenFitsItsRowsAndThePlayerInventory() {
        Minecraft mc = Minecraft.create(TestGame.server(), "Dev");
        TestGame.hold(mc.serverPlayer, ProjectDawn.EXPEDITION_CARRIER.get(), 1);
        // Using the pack in the main hand opens its screen directly, with no block involved.
        mc.serverPlayer.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(BackpackScreen.class, mc.screen);
        // 45 slots are 5 rows: 176 x 204 centred, left 125, top 18; the held pack shows in hotbar slot 0.
        GuiGraphics g = mc.renderScreen(0, 0);
        // Same corner trace as the station screen: 125 + 176 - 1 = 300 and 18 + 204 - 1 = 221 give
        // the corner pixel that must not carry the fill.
        assertEquals(0xFF202429, px(g, 126, 19));
        assertEquals(0xFF202429, px(g, 299, 220));
        assertNotEquals(0xFF202429, px(g, 300, 221));
        assertNotEquals(0xFF0E1113, px(g, 134, 199));
        // Only the title and the inventory label are drawn as text on this screen.
        assertEquals(List.of("Expedition Carrier", "Inventory"), g.drawn);
    }

    @Test
    void cameraGuardForcesFirstPersonOnlyOnRestrictedPlayers() {
        // With no server there is nothing to restrict: no notice is recorded and the camera stays
        // in third person.
        Minecraft none = Minecraft.create(null, "Nobody");
        assertEquals(0, thirdPersonTick(none));
        assertEquals(CameraType.THIRD_PERSON_BACK, none.f_91066_.m_92176_());

        var server = TestGame.server();
        // Mod gets permission level 2, which is enough to keep third person.
        server.op("Mod", 2);
        for (String name : List.of("Dev", "Mod")) {
            Minecraft allowed = Minecraft.create(server, name);
            // The owner without cheats has level 0 and keeps third person as the owner.
            if (name.equals("Dev")) allowed.f_91074_.permissionLevel = 0;
            assertEquals(0, thirdPersonTick(allowed));
            assertEquals(CameraType.THIRD_PERSON_BACK, allowed.f_91066_.m_92176_());
        }
        Minecraft guest = Minecraft.create(server, "Guest");
        // Guest has no op level, so after settle the first third-person tick is refused once, the
        // camera goes back to first person and the overlay notice carries red formatting.
        settle(guest);
        assertEquals(1, thirdPersonTick(guest));
        assertEquals(CameraType.FIRST_PERSON, guest.f_91066_.m_92176_());
        assertTrue(((MutableComponent) guest.f_91065_.overlayMessage).formatting().contains(ChatFormatting.RED));
    }

    @Test
    void cameraGuardNoticeRepeatsOnlyAfterItsCooldown() {
        Minecraft guest = Minecraft.create(TestGame.server(), "Guest");
        settle(guest);
        // Each forced tick takes 2 off the 40-tick cooldown: the notice shows again on the 22nd.
        for (int i = 0; i < 21; i++) assertEquals(1, thirdPersonTick(guest));
        // After 21 refused ticks the total is still 1; the 22nd adds the second notice.
        assertEquals(2, thirdPersonTick(guest));
    }

    @Test
    void ecliphantAndThrownBlockRenderersDrawTheirState() {
        var level = TestGame.server().m_129783_();
        EcliphantEntity boss = new EcliphantEntity(ProjectDawn.ECLIPHANT.get(), level);
        EntityRenderer<EcliphantEntity> renderer = EntityRenderers.create(ProjectDawn.ECLIPHANT.get());
        // Four renders trace the animation states: idle at rest, walk once velocity is set, slam
        // after the trigger, and walk again 66 ticks later while the velocity is still set.
        renderer.m_7392_(boss, 0, 0, new PoseStack(), null, 0);
        boss.m_20256_(new Vec3(0.3, 0, 0));
        renderer.m_7392_(boss, 0, 0, new PoseStack(), null, 0);
        boss.triggerAnim("main_controller", "slam");
        renderer.m_7392_(boss, 0, 0, new PoseStack(), null, 0);
        boss.f_19797_ += 66;
        renderer.m_7392_(boss, 0, 0, new PoseStack(), null, 0);
        // Each recorded line ends with the animation name after its last space, so the list reads
        // back one state per render call.
        assertEquals(List.of("idle", "walk", "slam", "walk"), renderer.recorded.stream().map(line -> line.substring(line.lastIndexOf(' ') + 1)).toList());

        EcliphantThrownBlockEntity thrown = new EcliphantThrownBlockEntity(ProjectDawn.ECLIPHANT_THROWN_BLOCK.get(), level);
        thrown.setBlockState(ProjectDawn.ECLIPSE_BLACKSTONE.get().m_49966_());
        thrown.f_19797_ = 10;
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        // Rendered at age 10 with partial tick 0.5 through a fresh context, whose recorded output
        // is checked next.
        EntityRenderers.create(ProjectDawn.ECLIPHANT_THROWN_BLOCK.get(), context).m_7392_(thrown, 0, 0.5F, new PoseStack(), null, 0);
        // It spins about its own centre, over the entity.
        assertEquals(List.of("block projectdawn:eclipse_blackstone rotated 147.0 centre 0.00 0.50 0.00"), context.m_234597_().recorded);

        EntityRenderer<C4ChargeEntity> c4 = EntityRenderers.create(ProjectDawn.C4_CHARGE.get());
        // The C4 charge renders as its item and records one line per call.
        c4.m_7392_(new C4ChargeEntity(ProjectDawn.C4_CHARGE.get(), level), 0, 0, new PoseStack(), null, 0);
        assertEquals(List.of("item projectdawn:c4"), c4.recorded);
    }
}
