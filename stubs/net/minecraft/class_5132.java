// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** The attributes (with base values) an entity type starts with. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    /** The base value of {@code attribute}; it must be present. */
    public double getBaseValue(class_6880<class_1320> attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("No attribute " + attribute.value());
        }
        return value;
    }

    public void forEach(BiConsumer<class_6880<class_1320>, Double> action) {
        baseValues.forEach(action);
    }

    /** Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        /** add (a later value for the same attribute replaces the earlier one) */
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5132 build() {
            return new class_5132(baseValues);
        }
    }
}
