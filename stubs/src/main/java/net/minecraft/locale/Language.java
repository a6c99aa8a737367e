// Stand-in for Minecraft's Language: en_us names from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Map<String, String> names;

    private Language() {}

    public static synchronized String get(String key) {
        // Names load once on the first call and are never reloaded; Minecraft swaps its language
        // table when resources reload.
        if (names == null) {
            names = new HashMap<>();
            for (Map.Entry<String, URL> entry : ResourceManager.listClassPath("assets").entrySet()) {
                if (!entry.getKey().endsWith("/lang/en_us.json")) continue;
                try (InputStreamReader reader = new InputStreamReader(entry.getValue().openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> names.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    throw new IllegalStateException("Unreadable lang file " + entry.getKey(), e);
                }
            }
        }
        return names.getOrDefault(key, key);
    }
}
