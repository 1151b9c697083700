// Stand-in for Minecraft's DataTracker (class_2945): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** An entity's tracked values; only keys added through the builder can be read or set. */
public class class_2945 {
    private static int nextId;

    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    /** registerData: a new key (unique across all entity classes here). */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        synchronized (class_2945.class) {
            return new class_2940<>(nextId++, handler);
        }
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        check(key);
        return (T) values.get(key);
    }

    /** set */
    public <T> void method_12778(class_2940<T> key, T value) {
        check(key);
        // Minecraft also marks the entry dirty and calls the entity's onTrackedDataSet on a
        // change; this stub only stores it.
        values.put(key, value);
    }

    private void check(class_2940<?> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Data " + key + " is not registered for " + entity);
        }
    }

    /** Builder */
    public static class class_9222 {
        private final class_1297 entity;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        /** add */
        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key)) {
                throw new IllegalArgumentException("Duplicate data " + key);
            }
            values.put(key, value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(entity, values);
        }
    }
}
