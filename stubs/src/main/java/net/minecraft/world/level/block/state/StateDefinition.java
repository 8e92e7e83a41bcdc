// Plain stand-in of the host (Minecraft): only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        final List<Property<?>> properties = new ArrayList<>();

        /**
         * Accepts a property twice or an empty one, which Minecraft rejects.
         */
        public Builder<O, S> add(Property<?>... added) {
            Collections.addAll(properties, added);
            return this;
        }

        public List<Property<?>> properties() {
            return properties;
        }
    }
}
