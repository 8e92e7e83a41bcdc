// Plain stand-in of the host (Trinkets API): only what the mod calls.
package eu.pb4.trinkets.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * An entity's trinket slots: those that data/trinkets/entities/<mod id>.json on the class path
 * gives its entity type, for each mod; with no such file it has none.
 */
public class TrinketAttachment {
    private final List<TrinketSlotAccess> slots = new ArrayList<>();

    TrinketAttachment(Identifier entityType) {
        for (String modId : FabricLoaderImpl.modIds()) {
            String path = "data/trinkets/entities/" + modId + ".json";
            try (InputStream in = TrinketAttachment.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                JsonObject file = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                boolean named = false;
                for (JsonElement entity : file.getAsJsonArray("entities")) named |= Identifier.parse(entity.getAsString()).equals(entityType);
                if (!named) continue;
                for (JsonElement slot : file.getAsJsonArray("slots")) {
                    String[] id = slot.getAsString().split("/");
                    slots.add(new TrinketSlotAccess(new SlotType(id[0], id[1])));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + path, e);
            }
        }
    }

    /**
     * The slots whose stack passes the filter; with onlyNonEmpty false, empty slots are tested too.
     */
    public List<TrinketSlotAccess> equipped(Predicate<ItemStack> filter, boolean onlyNonEmpty) {
        return slots.stream().filter(slot -> !(onlyNonEmpty && slot.get().isEmpty()) && filter.test(slot.get())).toList();
    }

    public Optional<TrinketSlotAccess> findFirst(Predicate<ItemStack> filter) {
        return equipped(filter, true).stream().findFirst();
    }

    public void forEach(BiConsumer<TrinketSlotAccess, ItemStack> action) {
        for (TrinketSlotAccess slot : equipped(stack -> true, true)) action.accept(slot, slot.get());
    }
}
