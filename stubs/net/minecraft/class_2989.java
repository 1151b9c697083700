// Stand-in for Minecraft's ServerAdvancementLoader (class_2989): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/** Advancements read from {@code data/<namespace>/advancement/<path>.json} on the class path, when first asked for. */
public class class_2989 {
    private final Map<class_2960, class_8779> loaded = new HashMap<>();

    /** Plumbing. */
    public class_2989() {
    }

    /** The advancement {@code id}, or null when there is no such data file. */
    public synchronized class_8779 method_12896(class_2960 id) {
        if (!loaded.containsKey(id)) {
            loaded.put(id, load(id));
        }
        return loaded.get(id);
    }

    private static class_8779 load(class_2960 id) {
        String resource = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        ClassLoader loader = class_2989.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                return null;
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            List<String> criteria = new ArrayList<>();
            for (Entry<String, JsonElement> criterion : json.getAsJsonObject("criteria").entrySet()) {
                criteria.add(criterion.getKey());
            }
            // Only criterion names are kept; rewards, display and requirements in the file are
            // ignored, unlike Minecraft.
            return new class_8779(id, criteria);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + resource, e);
        }
    }
}
