// Plain stand-in of the host (Fabric Loader): reads fabric.mod.json files and runs the mods' entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
    private static List<JsonObject> mods;
    private static boolean started;

    private FabricLoaderImpl() {
    }

    private static ClassLoader loader() {
        return FabricLoaderImpl.class.getClassLoader();
    }

    private static synchronized List<JsonObject> mods() {
        if (mods == null) {
            List<JsonObject> found = new ArrayList<>();
            try {
                Enumeration<URL> urls = loader().getResources("fabric.mod.json");
                while (urls.hasMoreElements()) {
                    try (Reader in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        found.add(new JsonParser().parse(in).getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read fabric.mod.json", e);
            }
            mods = found;
        }
        return mods;
    }

    // An entry is a plain string, or an object naming it under `key` ("config" for mixins, "value" for entrypoints).
    private static void addNames(JsonElement array, String key, List<String> out) {
        if (array == null || !array.isJsonArray()) {
            return;
        }
        for (JsonElement e : array.getAsJsonArray()) {
            // Object entries yield only the named string, so a mixin "environment" key and an
            // entrypoint "adapter" key are ignored, and each entrypoint value is later loaded as a
            // plain class name, where Fabric Loader filters mixins by side, uses language adapters
            // and accepts Class::member references.
            out.add(e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString());
        }
    }

    public static List<String> modIds() {
        List<String> out = new ArrayList<>();
        for (JsonObject mod : mods()) {
            out.add(mod.get("id").getAsString());
        }
        return out;
    }

    public static List<String> mixinConfigs() {
        List<String> out = new ArrayList<>();
        for (JsonObject mod : mods()) {
            addNames(mod.get("mixins"), "config", out);
        }
        return out;
    }

    public static List<String> entrypoints(String key) {
        List<String> out = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonElement entrypoints = mod.get("entrypoints");
            if (entrypoints != null && entrypoints.isJsonObject()) {
                addNames(entrypoints.getAsJsonObject().get(key), "value", out);
            }
        }
        return out;
    }

    public static <T> List<T> entrypointInstances(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (String name : entrypoints(key)) {
            try {
                out.add(type.cast(Class.forName(name, true, loader()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create entrypoint " + key + ": " + name, e);
            }
        }
        return out;
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (ModInitializer init : entrypointInstances("main", ModInitializer.class)) {
            init.onInitialize();
        }
        // Client entrypoints always run here, where Fabric Loader runs them only in a physical
        // client.
        for (ClientModInitializer init : entrypointInstances("client", ClientModInitializer.class)) {
            init.onInitializeClient();
        }
    }
}
