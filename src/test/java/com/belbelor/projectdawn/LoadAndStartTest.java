/*
 * Loads the mod through TestGame and checks what loading left behind: how many projectdawn entries
 * each Forge registry holds, which blocks have items, the creative tab's contents and order, and
 * the common-setup log line. A second test starts a server and checks the recipe summary logged at
 * startup. Both tests depend on TestGame's one load per JVM having run before any registry is
 * read.
 */
package com.belbelor.projectdawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class LoadAndStartTest {
    /**
     * Counts only entries whose key text starts with "projectdawn:", so vanilla entries in the
     * same registry are left out.
     */
    private static long ours(IForgeRegistry<?> registry) {
        return registry.getValues().stream().filter(value -> registryKey(registry, value).startsWith("projectdawn:")).count();
    }

    /**
     * The raw registry type lets getKey take a plain Object from a wildcard registry.
     * String.valueOf turns a missing key into "null", which fails the prefix check instead of
     * throwing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String registryKey(IForgeRegistry registry, Object value) {
        return String.valueOf(registry.getKey(value));
    }

    @Test
    void loadingRegistersEveryEntryAndRunsCommonSetup() {
        // Reading LOAD_LOG initializes TestGame if no test has touched it yet, and that
        // initialization is what runs the mod load.
        assertTrue(TestGame.LOAD_LOG.contains("Project Dawn / Eclipse Protocol core loaded."));
        assertEquals(126, ours(ForgeRegistries.ITEMS));
        assertEquals(37, ours(ForgeRegistries.BLOCKS));
        assertEquals(13, ours(ForgeRegistries.SOUND_EVENTS));
        assertEquals(3, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(2, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(2, ours(ForgeRegistries.MENU_TYPES));
        assertEquals(1, ours(ForgeRegistries.CREATIVE_MODE_TABS));
        // Counts BlockItems whose block lies in the projectdawn namespace. That gives 36 for the
        // 37 blocks, and the next check shows the one without an item: the workstation part maps
        // to air.
        long blockItems = StreamSupport.stream(ForgeRegistries.ITEMS.spliterator(), false)
                .filter(item -> item instanceof BlockItem block && ForgeRegistries.BLOCKS.getKey(block.getBlock()).m_135827_().equals("projectdawn")).count();
        assertEquals(36, blockItems);
        assertEquals(ProjectDawn.WORKSTATION_PART.get().m_5456_(), net.minecraft.world.item.Items.AIR);
        assertTrue(DefaultAttributes.hasSupplier(ProjectDawn.ECLIPHANT.get()));

        // Both the size and the distinct count must be 126, equal to the registered item count, so
        // no item is listed twice. The index checks then pin the tab's order: scrap metal first,
        // the spawn egg at 62 and the lootbox's item last at 125.
        List<Item> tab = ProjectDawn.PROJECT_DAWN_TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        assertEquals(126, tab.size());
        assertEquals(126, tab.stream().distinct().count());
        assertEquals(ProjectDawn.SCRAP_METAL.get(), tab.get(0));
        assertEquals(ProjectDawn.ECLIPHANT_SPAWN_EGG.get(), tab.get(62));
        assertEquals(ProjectDawn.LOOTBOX.get().m_5456_(), tab.get(125));
        assertEquals("Project Dawn", ProjectDawn.PROJECT_DAWN_TAB.get().getDisplayName().getString());
    }

    @Test
    void serverStartLogsRecipeFilesAgainstLoadedRecipes() {
        // Only output written while the server starts is captured. The whole log is passed as the
        // assertion message so that a failure shows it.
        String log = TestGame.captureLog(TestGame::server);
        assertTrue(log.contains("Project Dawn / Eclipse Protocol server starting."));
        // The test data holds one recipe and one file that is not a recipe object.
        assertTrue(log.contains("Project Dawn recipes: 2 datapack files discovered, 1 recipes loaded."), log);
    }
}
