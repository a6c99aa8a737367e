/*
 * Drives the mod's workstations, crates and backpacks through a fresh integrated server with a
 * client, created anew by each test. Blocks are placed and used the way a player would, menus are
 * clicked by slot index, and results are read back from world blocks, inventories, menus,
 * messages, dropped items and saved tags. In a workstation menu, slots 0-8 are the station inputs,
 * 9 is the result and the player's 36 slots start at 10. Helpers build on each other: open calls
 * place and use, and every test begins with start.
 */
package com.belbelor.projectdawn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class WorkstationsTest {
    /**
     * The position where most tests put their station; the player starts 5 blocks south of it.
     */
    private static final BlockPos O = BlockPos.ZERO;

    /** A fresh server with its client; the player stands south of O looking north. */
    private static ServerPlayer start() {
        var server = TestGame.server();
        Minecraft.create(server, "Dev");
        ServerPlayer player = TestGame.player(server, "Dev", 0.5, 0, 5.5);
        // A yaw of 180 faces north, toward O, so placed stations face back toward the player; the
        // tests expect SOUTH.
        player.setYRot(180);
        return player;
    }

    private static LocalPlayer client() {
        return Minecraft.m_91087_().f_91074_;
    }

    /** Places the block as a player does, clicking the top of a floor block beneath pos. */
    private static void place(ServerPlayer player, Block block, BlockPos pos) {
        // Puts a block below pos with flag 3 and then clicks its top face, so placement lands at
        // pos even in the empty test world.
        player.m_9236_().m_7731_(pos.m_7495_(), Blocks.f_50652_.m_49966_(), 3);
        TestGame.hold(player, block, 1);
        TestGame.useOn(player, pos.m_7495_());
    }

    private static void use(ServerPlayer player, BlockPos pos) {
        // Replaces whatever is held, so the click uses the block at pos instead of placing a held
        // block.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestGame.useOn(player, pos);
    }

    private static AbstractContainerMenu open(ServerPlayer player, Block block, BlockPos pos, ItemStack... inputs) {
        place(player, block, pos);
        use(player, pos);
        // The inputs go into menu slots 0, 1, 2... in the order given. With no inputs, the menu is
        // returned just as it opened.
        for (int i = 0; i < inputs.length; i++) player.containerMenu.f_38839_.get(i).m_5852_(inputs[i]);
        player.containerMenu.m_38946_();
        return player.containerMenu;
    }

    private static long parts(Level level, BlockPos controller) {
        // Matches parts by the controller they resolve to, not by distance. This keeps
        // neighbouring stations apart: the bench counts 26 parts and the furnace 1.
        return level.blocks.entrySet().stream().filter(e -> e.getValue().m_60734_() instanceof WorkstationPartBlock part
                && part.controllerPos(e.getKey(), e.getValue()).equals(controller)).count();
    }

    private static int count(ServerPlayer player, Item item) {
        return player.m_150109_().items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    private static String result(AbstractContainerMenu menu) {
        // Slot 9 is the result slot of a workstation menu.
        return menu.f_38839_.get(9).m_7993_().toString();
    }

    @Test
    void placingFillsTheOutlineWithPartsAndBreakingAPartTakesOnlyItsStation() {
        ServerPlayer player = start();
        Level level = player.m_9236_();
        BlockPos furnace = new BlockPos(3, 0, 0);
        place(player, ProjectDawn.FURNACE_STATION.get(), furnace);
        place(player, ProjectDawn.WORKBENCH_1.get(), O);
        assertEquals(Direction.SOUTH, level.m_8055_(O).m_61143_(WorkstationBlock.FACING));
        // 26 is a full 3×3×3 outline around O minus the controller cell itself. The furnace at x=3
        // lies outside the bench's x range of -1..1, so it keeps its single part.
        assertEquals(26, parts(level, O));
        assertEquals(1, parts(level, furnace));
        // The bench's middle band is open at its front (south): outline there, but no collision.
        BlockPos front = new BlockPos(0, 1, 1), back = new BlockPos(0, 1, -1);
        assertFalse(level.m_8055_(front).getShape(level, front).m_83281_());
        assertTrue(level.m_8055_(front).getCollisionShape(level, front).m_83281_());
        assertFalse(level.m_8055_(back).getCollisionShape(level, back).m_83281_());

        // (1,2,1) is a corner of the bench outline. Breaking it removes the controller at O and
        // all 26 of its parts, but leaves the furnace's part.
        player.breakBlock(new BlockPos(1, 2, 1));
        assertTrue(level.m_8055_(O).m_60795_());
        assertEquals(0, parts(level, O));
        assertEquals(1, parts(level, furnace));
    }

    @Test
    void obstructedCellsGetNoPartAndOutliveTheStation() {
        ServerPlayer player = start();
        Level level = player.m_9236_();
        level.m_7731_(new BlockPos(1, 0, 0), Blocks.f_50652_.m_49966_(), 3);
        // One block is set on each side of O. The one at (1,0,0) obstructs its cell, while the one
        // at (-1,0,0) is replaced by a part, which gives 26 - 1 = 25 parts.
        level.m_7731_(new BlockPos(-1, 0, 0), Blocks.f_50034_.m_49966_(), 3);
        place(player, ProjectDawn.WORKBENCH_1.get(), O);
        assertEquals(25, parts(level, O));
        assertInstanceOf(WorkstationPartBlock.class, level.m_8055_(new BlockPos(-1, 0, 0)).m_60734_());

        player.breakBlock(O);
        assertEquals(0, parts(level, O));
        // The obstructing block is not one of the station's cells, so it survives the break.
        assertSame(Blocks.f_50652_, level.m_8055_(new BlockPos(1, 0, 0)).m_60734_());
    }

    @Test
    void aPartOpensItsStationOnServerAndClientAndSneakingAtTheFieldBenchOpensTheGrid() {
        ServerPlayer player = start();
        place(player, ProjectDawn.WORKBENCH_1.get(), O);
        ((WorkstationBlockEntity) player.m_9236_().m_7702_(O)).items().setStackInSlot(8, new ItemStack(Items.f_42405_, 5));
        // Clicks a part, not the controller, and still opens the station at O.
        use(player, new BlockPos(1, 2, 0));
        AbstractContainerMenu menu = player.containerMenu;
        // 46 is the 10 station slots plus the 36 player slots. Station slot 8 shows in menu slot
        // 8, and slot 10 already belongs to the player's inventory.
        assertEquals(46, menu.f_38839_.size());
        assertEquals("5 minecraft:wheat", menu.f_38839_.get(8).m_7993_().toString());
        assertSame(player.m_150109_(), menu.f_38839_.get(10).container);
        assertEquals(StationKind.FIELD, ((WorkstationMenu) client().containerMenu).kind());

        player.setShiftKeyDown(true);
        use(player, O);
        assertInstanceOf(CraftingMenu.class, player.containerMenu);
        assertInstanceOf(CraftingMenu.class, client().containerMenu);
        // The grid stays open at the bench, which is no crafting table.
        TestGame.tick(player.f_8924_, 1);
        assertInstanceOf(CraftingMenu.class, player.containerMenu);
    }

    @Test
    void takingTheResultConsumesSplitIngredientsAndShowsTheNextMatch() {
        ServerPlayer player = start();
        Item cloth = ProjectDawn.SIMPLE_CLOTH.get();
        // The 5 cloth are split over slots 0 and 2, with the other ingredient of each recipe in
        // slots 1 and 3.
        AbstractContainerMenu menu = open(player, ProjectDawn.WORKBENCH_1.get(), O, new ItemStack(cloth, 1),
                new ItemStack(Items.f_42518_, 1), new ItemStack(cloth, 4), new ItemStack(Items.f_42583_, 1));
        // Duct tape (2 cloth, slime ball) comes before the bandage (3 cloth, rotten flesh) in the field list.
        assertEquals("2 projectdawn:duct_tape", result(menu));
        // A right-click takes the whole output of the one craft it consumes.
        menu.clicked(9, 1, ClickType.PICKUP, player);
        assertEquals("2 projectdawn:duct_tape", menu.getCarried().toString());
        // The 2 cloth came from both stacks, 1 from slot 0 and 1 from slot 2, leaving 3. With the
        // rotten flesh still in slot 3, that matches the bandage.
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
        assertEquals(3, menu.f_38839_.get(2).m_7993_().m_41613_());
        assertEquals("1 projectdawn:dirty_bandage", result(menu));

        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        assertEquals(1, count(player, ProjectDawn.DIRTY_BANDAGE.get()));
        // The bandage used the remaining 3 cloth and the flesh, so every station slot and the
        // result slot end up empty.
        assertTrue(IntStream.range(0, 10).allMatch(i -> menu.f_38839_.get(i).m_7993_().m_41619_()));
        // A player stack shift-clicked goes to the inputs, never to the result.
        player.m_150109_().items.set(0, new ItemStack(Items.f_42405_, 64));
        // Menu slot 37 is inventory index 0, which sits 27 slots after the first player slot at
        // 10. The same layout puts index 5 at 36 + 27 + 5 in the backpack menu.
        menu.clicked(37, 0, ClickType.QUICK_MOVE, player);
        assertEquals("64 minecraft:wheat", menu.f_38839_.get(0).m_7993_().toString());
        // Wheat alone matches nothing here, so the result slot stays empty.
        assertTrue(menu.f_38839_.get(9).m_7993_().m_41619_());

        // A shift-clicked result with room for only part of it: the rest is dropped, not lost.
        for (int i = 0; i < 36; i++) player.m_150109_().items.set(i, i == 0 ? new ItemStack(ProjectDawn.DUCT_TAPE.get(), 15) : new ItemStack(Items.f_42416_, 64));
        menu.f_38839_.get(1).m_5852_(new ItemStack(cloth, 2));
        menu.f_38839_.get(2).m_5852_(new ItemStack(Items.f_42518_, 1));
        menu.m_38946_();
        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        assertEquals(16, count(player, ProjectDawn.DUCT_TAPE.get()));
        assertEquals(List.of("1 projectdawn:duct_tape"), player.m_9236_().entities.stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().toString()).toList());
    }

    @Test
    void anotherStationsRecipeDoesNotShow() {
        ServerPlayer player = start();
        Item gear = ProjectDawn.BROKEN_RUSTY_GEAR.get(), ingot = ProjectDawn.SCRAP_METAL_INGOT.get();
        AbstractContainerMenu field = open(player, ProjectDawn.WORKBENCH_1.get(), O, new ItemStack(gear, 2), new ItemStack(ingot, 1));
        assertTrue(field.f_38839_.get(9).m_7993_().m_41619_());
        // The repair bench at x=4 is clear of the field bench's outline. The same gear and ingot
        // that show nothing at the field bench give polished gear there, so recipe matching
        // depends on the station kind.
        AbstractContainerMenu repair = open(player, ProjectDawn.REPAIR_BENCH.get(), new BlockPos(4, 0, 0), new ItemStack(gear, 2), new ItemStack(ingot, 1));
        assertEquals("1 projectdawn:polished_gear", result(repair));
    }

    @Test
    void remaindersGoToTheStationThenThePlayerThenTheGround() {
        ServerPlayer player = start();
        AbstractContainerMenu menu = open(player, ProjectDawn.WORKBENCH_1.get(), O, new ItemStack(Items.f_42405_, 3), new ItemStack(Items.f_42447_, 1));
        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        assertEquals(2, count(player, ProjectDawn.DOUGH_RAW_BREAD.get()));
        // The wheat in slot 0 is used up, and the consumed input's remainder, a bucket, is put
        // back into that station slot.
        assertEquals("1 minecraft:bucket", menu.f_38839_.get(0).m_7993_().toString());

        // Painkillers take two honey bottles, each leaving a glass bottle; the station is full, the player has room for one.
        for (int i = 0; i < 36; i++) player.m_150109_().items.set(i, i < 35 ? new ItemStack(Items.f_42416_, 64) : new ItemStack(Items.f_42590_, 63));
        List<ItemStack> inputs = List.of(new ItemStack(Items.f_42787_, 3), new ItemStack(Items.f_42501_, 4), new ItemStack(Items.f_42590_, 64),
                new ItemStack(Items.f_41953_, 1), new ItemStack(Items.f_42416_, 1), new ItemStack(Items.f_42416_, 1), new ItemStack(Items.f_42416_, 1), new ItemStack(Items.f_42416_, 1));
        // Station slots 1-8 are filled and slot 0 still holds the bucket, so no station slot is
        // free. The first glass bottle left over goes to the player (63 → 64) and the second
        // drops.
        for (int i = 0; i < 8; i++) menu.f_38839_.get(i + 1).m_5852_(inputs.get(i));
        menu.m_38946_();
        menu.clicked(9, 0, ClickType.PICKUP, player);
        assertEquals("1 projectdawn:pain_killers", menu.getCarried().toString());
        assertEquals(64, count(player, Items.f_42590_));
        assertEquals(List.of("1 minecraft:glass_bottle"), player.m_9236_().entities.stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().toString()).toList());
    }

    @Test
    void researchButtonsUnlockTopicsAgainstTheirCostsAndUnlockTheirRecipes() {
        ServerPlayer player = start();
        Item wire = ProjectDawn.BASIC_WIRE.get(), nugget = ProjectDawn.SCRAP_METAL_NUGGET.get();
        BlockPos bench = new BlockPos(4, 0, 0);
        assertTrue(open(player, ProjectDawn.WORKBENCH_2.get(), bench, new ItemStack(wire, 2), new ItemStack(nugget, 2)).f_38839_.get(9).m_7993_().m_41619_());

        AbstractContainerMenu menu = open(player, ProjectDawn.RESEARCH_TABLE.get(), O);
        // Button 0 returns true even with empty cost slots; the action bar then lists the cost.
        // Ids 3 and -1 are refused.
        assertTrue(menu.m_6366_(player, 0));
        assertFalse(menu.m_6366_(player, 3));
        assertFalse(menu.m_6366_(player, -1));
        Item scrap = ProjectDawn.ELECTRONIC_SCRAP.get();
        List<ItemStack> costs = List.of(new ItemStack(scrap, 5), new ItemStack(scrap, 3), new ItemStack(Items.f_42451_, 5), new ItemStack(ProjectDawn.DAMAGED_MOTHERBOARD.get(), 1));
        // The 8 electronic scrap are split as 5 + 3 over two slots, and 5 redstone are given
        // against a cost of 4.
        for (int i = 0; i < 4; i++) menu.f_38839_.get(i).m_5852_(costs.get(i));
        assertTrue(menu.m_6366_(player, 0));
        assertTrue(menu.m_6366_(player, 0));
        assertEquals(List.of("[action bar] Required: 8x Electronic Scrap, 4x Redstone Dust, 1x Damaged Motherboard",
                "[action bar] Research unlocked: Electronics", "[action bar] Research already unlocked."),
                player.messages.stream().filter(m -> m.startsWith("[action bar]")).toList());
        // Only the 1 redstone beyond the cost of 4 is left in the table's slots.
        assertEquals(1, IntStream.range(0, 9).map(i -> menu.f_38839_.get(i).m_7993_().m_41613_()).sum());
        TestGame.tick(player.f_8924_, 1);
        assertTrue(((WorkstationMenu) client().containerMenu).researched(0));

        // The wire and nuggets left in the second bench now match, because topic 0's unlock made
        // their recipe available.
        use(player, bench);
        assertEquals("2 projectdawn:electronic_scrap", result(player.containerMenu));
    }

    @Test
    void stationContentsAreSavedLoadedAndOfferedUntilTheStationIsRemoved() {
        ServerPlayer player = start();
        Level level = player.m_9236_();
        place(player, ProjectDawn.SMALL_OIL_REFINERY.get(), O);
        BlockEntity station = level.m_7702_(O);
        // The optional is taken before the break, so the last check shows that this same reference
        // stops being present once the station is removed.
        LazyOptional<IItemHandler> items = station.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        assertTrue(items.resolve().orElseThrow().insertItem(4, new ItemStack(Items.f_42405_, 7), false).m_41619_());
        // Clicks a part of the refinery; handler slot 4 shows as menu slot 4.
        use(player, new BlockPos(1, 0, 1));
        assertEquals("7 minecraft:wheat", player.containerMenu.f_38839_.get(4).m_7993_().toString());

        // A second block entity is given the first one's saved tag, which checks the save and load
        // round trip without touching the world.
        WorkstationBlockEntity loaded = new WorkstationBlockEntity(O, level.m_8055_(O));
        loaded.m_142466_(station.saveWithoutMetadata());
        assertEquals("7 minecraft:wheat", loaded.items().getStackInSlot(4).toString());
        player.breakBlock(O);
        assertFalse(items.isPresent());
    }

    @Test
    void crateOpensAChestMenuKeepsAndSavesItemsAndClosesOutOfReach() {
        ServerPlayer player = start();
        Level level = player.m_9236_();
        place(player, ProjectDawn.CRATE.get(), O);
        assertEquals(Direction.SOUTH, level.m_8055_(O).m_61143_(StorageBlock.FACING));
        use(player, O);
        // 27 crate slots plus the 36 player slots; the client's menu has the same size.
        assertEquals(63, player.containerMenu.f_38839_.size());
        assertEquals(63, client().containerMenu.f_38839_.size());
        player.containerMenu.setCarried(new ItemStack(Items.f_42405_, 9));
        // Slot 26 is the crate's last slot. The items are checked again after the menu is closed
        // and reopened.
        player.containerMenu.clicked(26, 0, ClickType.PICKUP, player);
        player.closeContainer();
        use(player, O);
        assertEquals("9 minecraft:wheat", client().containerMenu.f_38839_.get(26).m_7993_().toString());

        StorageBlockEntity loaded = new StorageBlockEntity(O, level.m_8055_(O));
        loaded.m_142466_(level.m_7702_(O).saveWithoutMetadata());
        assertEquals("9 minecraft:wheat", loaded.m_8020_(26).toString());
        TestGame.tick(player.f_8924_, 1);
        assertNotNull(player.containerMenu);
        // The player moves from 5 to about 8.1 blocks south of the crate's centre. After the next
        // tick, the server has closed the menu.
        player.m_6034_(0.5, 0, 8.6);
        TestGame.tick(player.f_8924_, 1);
        assertNull(player.containerMenu);
    }

    @Test
    void aFiftyFourSlotCrateOpensSixRowsAndSavesAllSlots() {
        ServerPlayer player = start();
        Level level = player.m_9236_();
        place(player, ProjectDawn.LARGE_WOODEN_BOX.get(), O);
        use(player, O);
        AbstractContainerMenu menu = player.containerMenu;
        // 54 box slots plus 36 player slots. Menu slot 53, the box's last slot, is backed by the
        // block entity itself.
        assertEquals(90, menu.f_38839_.size());
        assertEquals(90, client().containerMenu.f_38839_.size());
        assertSame(level.m_7702_(O), menu.f_38839_.get(53).container);
        menu.f_38839_.get(53).m_5852_(new ItemStack(Items.f_42405_, 2));

        StorageBlockEntity loaded = new StorageBlockEntity(O, level.m_8055_(O));
        loaded.m_142466_(level.m_7702_(O).saveWithoutMetadata());
        assertEquals("2 minecraft:wheat", loaded.m_8020_(53).toString());
    }

    private static ItemStack saved(ItemStack backpack, int slot) {
        // A 45-slot list holds whatever slot indices the backpack tag stores, up to 44.
        NonNullList<ItemStack> items = NonNullList.m_122780_(45, ItemStack.f_41583_);
        ContainerHelper.m_18980_(backpack.m_41784_().m_128469_("BackpackItems"), items);
        return items.get(slot);
    }

    @Test
    void backpackKeepsItsItemsInItsOwnStackAndClosesWhenItLeavesTheHand() {
        ServerPlayer player = start();
        ItemStack backpack = TestGame.hold(player, ProjectDawn.RECON_RUCKSACK.get(), 1);
        player.m_150109_().items.set(5, new ItemStack(Items.f_42405_, 10));
        player.useItem(InteractionHand.MAIN_HAND);
        // 72 is the 36 backpack slots plus the 36 player slots.
        assertEquals(72, player.containerMenu.f_38839_.size());
        assertEquals(72, client().containerMenu.f_38839_.size());
        // Index 5 is reached as 36 backpack slots, then 27 main-inventory slots, then the hotbar.
        player.containerMenu.clicked(36 + 27 + 5, 0, ClickType.QUICK_MOVE, player);
        // Reads the tag of the very stack held in hand, so the contents are written into the
        // backpack stack while its menu is still open.
        assertEquals("10 minecraft:wheat", saved(backpack, 0).toString());

        player.closeContainer();
        player.useItem(InteractionHand.MAIN_HAND);
        player.containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertEquals(10, count(player, Items.f_42405_));
        assertTrue(saved(backpack, 0).m_41619_());
        // The backpack sits in index 0. Selecting index 1 takes it out of the hand, and the next
        // tick closes its menu.
        player.m_150109_().selected = 1;
        TestGame.tick(player.f_8924_, 1);
        assertNull(player.containerMenu);
    }

    @Test
    void aBackpackCannotGoIntoABackpack() {
        ServerPlayer player = start();
        TestGame.hold(player, ProjectDawn.UTILITY_BAG.get(), 1);
        player.m_150109_().items.set(9, new ItemStack(ProjectDawn.PATROL_PACK.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        AbstractContainerMenu menu = player.containerMenu;
        // Inventory index 9 shows as menu slot 9, right after the bag's 9 slots. Shift-clicking
        // the other backpack there moves nothing into slots 0-8.
        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        assertTrue(IntStream.range(0, 9).allMatch(i -> menu.f_38839_.get(i).m_7993_().m_41619_()));
        menu.clicked(9, 0, ClickType.PICKUP, player);
        // Placing the picked-up backpack into bag slot 0 also fails, so it stays carried on the
        // cursor.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
        assertSame(ProjectDawn.PATROL_PACK.get(), menu.getCarried().m_41720_());
    }
}
