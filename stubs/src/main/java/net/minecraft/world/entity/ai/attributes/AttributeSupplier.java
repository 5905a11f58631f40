// Stand-in for Minecraft 1.19.2's AttributeSupplier (not the game's code): the base values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Attribute attribute) {
        return baseValues.containsKey(attribute);
    }

    public AttributeInstance createInstance(Attribute attribute) {
        Double base = baseValues.get(attribute);
        return base == null ? null : new AttributeInstance(attribute, base);
    }

    public Map<Attribute, Double> getBaseValues() {
        return baseValues;
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public Builder add(Attribute attribute) {
            return add(attribute, attribute.getDefaultValue());
        }

        /**
         * Minecraft's builder throws after build; here adds continue but reach only later builds,
         * since build copies the map.
         */
        public Builder add(Attribute attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(baseValues);
        }
    }
}
