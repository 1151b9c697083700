// Stand-in for Minecraft's NbtCompound (class_2487): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/** Named NBT values, in insertion order. */
public final class class_2487 extends class_2520 {
    static final byte TYPE = 10;
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** The string stored under {@code key}; empty when absent or not a string. */
    public Optional<String> method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? Optional.of(s.value()) : Optional.empty();
    }

    /** The compound stored under {@code key}; empty when absent or not a compound. */
    public Optional<class_2487> method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? Optional.of(c) : Optional.empty();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** The value under {@code key}, or null. */
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** Stores {@code value} under {@code key}; returns the previous value or null. */
    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, value);
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.of(value));
    }

    public Set<String> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    public int size() {
        return entries.size();
    }

    @Override
    public byte getType() {
        return TYPE;
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.copy()));
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            out.writeByte(entry.getValue().getType());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
