// Stand-in for Fabric Loader's fabric.mod.json reader: plain host code for the Ghastlings build and tests.
package net.fabricmc.loader.impl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** What the host reads from the mod's fabric.mod.json on the class path. */
record ModMetadata(List<String> mainEntrypoints, List<String> clientEntrypoints, List<String> mixinConfigs) {

    static ModMetadata read() throws Exception {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            JsonObject entrypoints = root.getAsJsonObject("entrypoints");
            return new ModMetadata(strings(entrypoints.get("main")), strings(entrypoints.get("client")),
                    strings(root.get("mixins")));
        }
    }

    private static List<String> strings(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element != null) {
            for (JsonElement value : (JsonArray) element) {
                // Only plain string entries work here; Fabric also accepts entrypoint objects
                // (value, adapter) and mixin objects (config, environment), which getAsString
                // rejects.
                values.add(value.getAsString());
            }
        }
        return values;
    }
}
