// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Item tags read from data/<namespace>/tags/item/<path>.json on the class path; a tag with no
 * file is empty.
 */
public class TagFiles {
    private static final Map<Identifier, Set<Item>> TAGS = new HashMap<>();

    public static synchronized boolean contains(TagKey<Item> tag, Item item) {
        return load(tag.location()).contains(item);
    }

    private static Set<Item> load(Identifier id) {
        Set<Item> items = TAGS.get(id);
        if (items != null) return items;
        items = new HashSet<>();
        TAGS.put(id, items);
        String path = "data/" + id.getNamespace() + "/tags/item/" + id.getPath() + ".json";
        try (InputStream in = TagFiles.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return items;
            for (JsonElement value : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                // Entries must be plain strings here, and an unknown item id adds null; Minecraft
                // also accepts objects with id and required, and rejects a missing required entry.
                String entry = value.getAsString();
                if (entry.startsWith("#")) items.addAll(load(Identifier.parse(entry.substring(1))));
                else items.add(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return items;
    }
}
