// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * English names from every assets/<namespace>/lang/en_us.json on the class path.
 */
public class Language {
    private static Map<String, String> names;

    public static String format(String key, Object... args) {
        // Only en_us files are read here; Minecraft uses the chosen language and falls back to
        // English for missing keys.
        String pattern = names().getOrDefault(key, key);
        try {
            return args.length == 0 ? pattern : String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> names() {
        if (names != null) return names;
        names = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                java.io.File dir = new java.io.File(roots.nextElement().toURI());
                for (java.io.File namespace : dir.listFiles()) {
                    java.io.File file = new java.io.File(namespace, "lang/en_us.json");
                    if (!file.exists()) continue;
                    try (Reader reader = new InputStreamReader(file.toURI().toURL().openStream(), StandardCharsets.UTF_8)) {
                        names.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException | IllegalArgumentException e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return names;
    }
}
