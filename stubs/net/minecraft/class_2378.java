// Stand-in for Minecraft's Registry (class_2378): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Values of type T by id, kept in registration order. */
public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        if (!key.getRegistry().equals(registry.key.getValue())) {
            throw new IllegalArgumentException(key + " does not belong to registry " + registry.key.getValue());
        }
        registry.add(key.getValue(), value);
        return value;
    }

    private void add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration for " + id + " in " + key.getValue());
        }
        if (ids.containsKey(value)) {
            throw new IllegalStateException("Value " + value + " already registered as " + ids.get(value));
        }
        byId.put(id, value);
        ids.put(value, id);
    }

    /** The value registered under {@code id}, or null. */
    public T get(class_2960 id) {
        // Gives null for an unknown id even in the item and block registries, where vanilla's
        // defaulted registries give air.
        return byId.get(id);
    }

    /** The id of {@code value}, or null when it is not registered here. */
    public class_2960 getId(T value) {
        return ids.get(value);
    }

    /** This registry's own key. */
    public class_5321<? extends class_2378<T>> getKey() {
        return key;
    }

    /** Ids in registration order. */
    public Set<class_2960> ids() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    /** Values in registration order. */
    public Collection<T> entries() {
        return Collections.unmodifiableCollection(byId.values());
    }

    public int size() {
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return entries().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.getValue() + "]";
    }
}
