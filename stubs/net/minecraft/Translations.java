// Stand-in for Minecraft's language storage: plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The en_us translations of every {@code assets/<namespace>/lang/en_us.json} on the class path, loaded once. */
final class Translations {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> table;

    private Translations() {
    }

    /** The translation of {@code key}, or the key itself when no language file has it. */
    static String translate(String key) {
        return load().getOrDefault(key, key);
    }

    /**
     * Only en_us files are read, whatever language is chosen; the game loads the chosen language
     * on top of its en_us fallback.
     */
    private static synchronized Map<String, String> load() {
        if (table == null) {
            Map<String, String> map = new HashMap<>();
            try {
                ClassLoader loader = Translations.class.getClassLoader();
                Set<String> files = new LinkedHashSet<>();
                for (Enumeration<URL> roots = loader.getResources("assets"); roots.hasMoreElements(); ) {
                    files.addAll(langFiles(roots.nextElement()));
                }
                for (String file : files) {
                    for (Enumeration<URL> urls = loader.getResources(file); urls.hasMoreElements(); ) {
                        read(urls.nextElement(), map);
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Could not read the language files", e);
            }
            table = Collections.unmodifiableMap(map);
        }
        return table;
    }

    /** Resource names of the language files under one {@code assets} folder (a directory or a jar entry). */
    private static List<String> langFiles(URL assets) throws IOException, URISyntaxException {
        List<String> files = new ArrayList<>();
        if (assets.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) assets.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (LANG_FILE.matcher(name).matches()) {
                        files.add(name);
                    }
                }
            }
        } else if (assets.getProtocol().equals("file")) {
            Path dir = Paths.get(assets.toURI());
            try (Stream<Path> namespaces = Files.list(dir)) {
                namespaces.filter(ns -> Files.isRegularFile(ns.resolve("lang/en_us.json")))
                        .forEach(ns -> files.add("assets/" + ns.getFileName() + "/lang/en_us.json"));
            }
        }
        return files;
    }

    private static void read(URL url, Map<String, String> map) {
        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                // The first file read keeps a key here, whereas in the game a resource pack loaded
                // later overrides the same key from earlier ones.
                map.putIfAbsent(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + url, e);
        }
    }
}
