// Stand-in for Minecraft's RecipeManager: one recipe per data/*/recipes/*.json that is a JSON object with a "type".
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public RecipeManager(ResourceManager resources) {
        resources.m_214159_("recipes", id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            try (InputStreamReader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                // Any object with a type counts, even one of an unknown type or malformed, and
                // Forge load conditions go unchecked; Minecraft drops recipes that fail to parse.
                if (!json.isJsonObject() || !json.getAsJsonObject().has("type")) return;
            } catch (Exception e) {
                return;
            }
            String path = file.m_135815_().substring("recipes/".length(), file.m_135815_().length() - ".json".length());
            ResourceLocation id = new ResourceLocation(file.m_135827_(), path);
            recipes.add(() -> id);
        });
    }

    public Collection<Recipe<?>> m_44051_() { return recipes; }
}
