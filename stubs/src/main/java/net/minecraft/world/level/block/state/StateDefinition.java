// Stand-in for Minecraft's StateDefinition: every combination of a block's property values, one state each.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * add and create check nothing here, unlike Minecraft, which rejects duplicate properties, invalid
 * names and properties with fewer than two values.
 */
public class StateDefinition<O, S> {
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    public S m_61090_() { return states.values().iterator().next(); }
    S find(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }

        @SuppressWarnings("unchecked")
        public <H extends StateHolder<O, S>> StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, H> factory) {
            StateDefinition<O, S> definition = new StateDefinition<>();
            List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>(List.of(Map.of()));
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combination : combinations) {
                    for (Comparable<?> value : property.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> extended = new HashMap<>(combination);
                        extended.put(property, value);
                        next.add(extended);
                    }
                }
                combinations = next;
            }
            for (Map<Property<?>, Comparable<?>> combination : combinations) {
                H state = factory.apply(owner, combination);
                state.definition = definition;
                definition.states.put(Map.copyOf(combination), (S) state);
            }
            return definition;
        }
    }
}
