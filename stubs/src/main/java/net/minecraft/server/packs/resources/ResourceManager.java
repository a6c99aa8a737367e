// Stand-in for Minecraft's ResourceManager: lists data/<namespace>/<dir>/... files found on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        listClassPath("data").forEach((name, url) -> {
            String[] parts = name.split("/", 3);
            if (parts.length < 3 || !parts[2].startsWith(path + "/")) return;
            ResourceLocation id = ResourceLocation.m_135820_(parts[1] + ":" + parts[2]);
            if (id != null && filter.test(id)) found.put(id, new Resource(url));
        });
        return found;
    }

    // Every file under a top-level folder of the class path (directories and jars), by its path from the root.
    public static Map<String, URL> listClassPath(String root) {
        Map<String, URL> files = new TreeMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        String base = url.toString().substring(0, url.toString().indexOf("!/") + 2);
                        jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(root + "/"))
                                .forEach(e -> files.put(e.getName(), toUrl(base + e.getName())));
                    }
                } else {
                    Path dir = Path.of(url.toURI());
                    try (Stream<Path> walk = Files.walk(dir)) {
                        walk.filter(Files::isRegularFile).forEach(p -> files.put(root + "/" + dir.relativize(p).toString().replace('\\', '/'), toUrl(p.toUri().toString())));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private static URL toUrl(String spec) {
        try {
            return new URL(spec);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
