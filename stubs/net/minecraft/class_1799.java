// Stand-in for Minecraft's ItemStack (class_1799): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * A count of an item plus the components this stack changes over the item's defaults
 * (a value, or removal of a default).
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, new LinkedHashMap<>());

    /**
     * Saves a stack as {id, count, components: {type id: value, "!type id": {} for a removed default}};
     * components lists only what differs from the item's defaults. The empty stack is an empty map.
     */
    public static final Codec<class_1799> field_49266 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            return stack.encode(ops);
        }

        @Override
        public <T> DataResult<Pair<class_1799, T>> decode(DynamicOps<T> ops, T input) {
            return class_1799.decode(ops, input).map(stack -> Pair.of(stack, input));
        }

        @Override
        public String toString() {
            return "ItemStack";
        }
    };

    /** Sends a stack as the NBT of {@link #field_49266}. */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56437(
            (buf, stack) -> buf.writeNbt(field_49266.encodeStart(class_2509.field_11560, stack).getOrThrow()),
            buf -> field_49266.parse(class_2509.field_11560, buf.readNbt()).getOrThrow());

    private final class_1792 item;
    private int count;
    /** Component changes over the item's defaults; an empty Optional removes a default. */
    private final Map<class_9331<?>, Optional<Object>> changes;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item.method_8389(), count, new LinkedHashMap<>());
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Optional<Object>> changes) {
        this.item = item;
        this.count = count;
        this.changes = changes;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    /** The item, AIR for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** Takes up to {@code amount} items off this stack into a new stack. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = copyWithCount(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        return copyWithCount(method_7947());
    }

    private class_1799 copyWithCount(int newCount) {
        return method_7960() || newCount <= 0 ? field_8037 : new class_1799(item, newCount, new LinkedHashMap<>(changes));
    }

    /** The component value: this stack's change if any, else the item's default; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        if (method_7960()) {
            return null;
        }
        Optional<Object> change = changes.get(type);
        if (change != null) {
            return (T) change.orElse(null);
        }
        return (T) item.getDefaultComponents().get(type);
    }

    /** Sets (or, with null, removes) a component on this stack; returns the previous value. */
    public <T> T method_57379(class_9331<? super T> type, T value) {
        @SuppressWarnings("unchecked")
        T previous = (T) method_58694(type);
        if (method_7960()) {
            return previous;
        }
        if (Objects.equals(value, item.getDefaultComponents().get(type))) {
            changes.remove(type);
        } else {
            changes.put(type, Optional.ofNullable(value));
        }
        return previous;
    }

    /** The display name: the translation of the item's key. */
    public class_2561 method_7964() {
        // Always the translation of the item's key in this stub, whereas the game's item stack
        // shows a custom name component first when the stack has one.
        return class_2561.method_43471(method_7909().getTranslationKey());
    }

    public int getMaxCount() {
        // Reads the item's own maximum and ignores this stack's component changes, unlike the
        // game, where the stack's maximum stack size component decides it.
        return method_7909().getMaxCount();
    }

    /** Same item and same components (counts may differ). */
    public static boolean canCombine(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.componentChanges().equals(b.componentChanges());
    }

    /** areEqual: same item, count and components. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || a.method_7947() == b.method_7947() && canCombine(a, b);
    }

    private Map<class_9331<?>, Optional<Object>> componentChanges() {
        return method_7960() ? Map.of() : changes;
    }

    private <T> DataResult<T> encode(DynamicOps<T> ops) {
        if (method_7960()) {
            // The empty stack becomes an empty map here, whereas the game's plain item stack codec
            // fails on an empty stack and only its optional codec writes an empty map.
            return DataResult.success(ops.emptyMap());
        }
        List<Pair<T, T>> fields = new ArrayList<>();
        fields.add(Pair.of(ops.createString("id"), ops.createString(item.getRegistryKey().getValue().toString())));
        fields.add(Pair.of(ops.createString("count"), ops.createInt(count)));
        List<Pair<T, T>> components = new ArrayList<>();
        for (Map.Entry<class_9331<?>, Optional<Object>> change : changes.entrySet()) {
            class_2960 id = class_7923.field_49658.getId(change.getKey());
            if (id == null) {
                return DataResult.error(() -> "Unregistered component type " + change.getKey());
            }
            if (change.getValue().isEmpty()) {
                components.add(Pair.of(ops.createString("!" + id), ops.emptyMap()));
                continue;
            }
            if (change.getKey().getCodec() == null) {
                continue;
            }
            DataResult<T> value = encodeValue(change.getKey(), change.getValue().get(), ops);
            if (!value.isSuccess()) {
                return DataResult.error(() -> "Component " + id + ": " + value.errorMessage().orElse(""));
            }
            components.add(Pair.of(ops.createString(id.toString()), value.getOrThrow()));
        }
        if (!components.isEmpty()) {
            fields.add(Pair.of(ops.createString("components"), ops.createMap(components.stream())));
        }
        return DataResult.success(ops.createMap(fields.stream()));
    }

    @SuppressWarnings("unchecked")
    private static <C, T> DataResult<T> encodeValue(class_9331<C> type, Object value, DynamicOps<T> ops) {
        return type.getCodec().encodeStart(ops, (C) value);
    }

    private static <T> DataResult<class_1799> decode(DynamicOps<T> ops, T input) {
        DataResult<java.util.stream.Stream<Pair<T, T>>> entries = ops.getMapValues(input);
        if (!entries.isSuccess()) {
            return DataResult.error(() -> "Not an item stack: " + input);
        }
        if (entries.getOrThrow().findAny().isEmpty()) {
            // An empty map decodes to the empty stack in this stub, unlike the game's plain item
            // stack codec, which rejects it.
            return DataResult.success(field_8037);
        }
        DataResult<String> idResult = ops.get(input, "id").flatMap(ops::getStringValue);
        if (!idResult.isSuccess()) {
            return DataResult.error(() -> "Item stack without id: " + input);
        }
        class_2960 id;
        try {
            id = class_2960.of(idResult.getOrThrow());
        } catch (IllegalArgumentException e) {
            return DataResult.error(e::getMessage);
        }
        class_1792 item = class_7923.field_41178.get(id);
        if (item == null) {
            return DataResult.error(() -> "Unknown item " + id);
        }
        int count = 1;
        if (ops.get(input, "count").isSuccess()) {
            DataResult<Number> countResult = ops.get(input, "count").flatMap(ops::getNumberValue);
            if (!countResult.isSuccess()) {
                return DataResult.error(() -> "Bad count in " + input);
            }
            // Any number is taken, including zero or a negative one, whereas the game's item stack
            // codec only accepts counts from 1 to 99.
            count = countResult.getOrThrow().intValue();
        }
        class_1799 stack = new class_1799(item, count, new LinkedHashMap<>());
        DataResult<T> components = ops.get(input, "components");
        if (components.isSuccess()) {
            DataResult<java.util.stream.Stream<Pair<T, T>>> componentEntries = ops.getMapValues(components.getOrThrow());
            if (!componentEntries.isSuccess()) {
                return DataResult.error(() -> "Components are not a map in " + input);
            }
            for (Pair<T, T> entry : (Iterable<Pair<T, T>>) componentEntries.getOrThrow()::iterator) {
                DataResult<String> error = stack.decodeComponent(ops, entry);
                if (error != null) {
                    return DataResult.error(() -> error.errorMessage().orElse(""));
                }
            }
        }
        return DataResult.success(stack);
    }

    /** Reads one components entry into {@link #changes}; returns an error result or null. */
    private <T> DataResult<String> decodeComponent(DynamicOps<T> ops, Pair<T, T> entry) {
        DataResult<String> key = ops.getStringValue(entry.getFirst());
        if (!key.isSuccess()) {
            return DataResult.error(() -> "Component key is not a string: " + entry.getFirst());
        }
        String name = key.getOrThrow();
        boolean removed = name.startsWith("!");
        class_2960 id;
        try {
            id = class_2960.of(removed ? name.substring(1) : name);
        } catch (IllegalArgumentException e) {
            return DataResult.error(e::getMessage);
        }
        class_9331<?> type = class_7923.field_49658.get(id);
        if (type == null) {
            return DataResult.error(() -> "Unknown component type " + id);
        }
        if (removed) {
            changes.put(type, Optional.empty());
            return null;
        }
        if (type.getCodec() == null) {
            return DataResult.error(() -> "Component type " + id + " is not saved");
        }
        DataResult<?> value = type.getCodec().parse(ops, entry.getSecond());
        if (!value.isSuccess()) {
            return DataResult.error(() -> "Component " + id + ": " + value.errorMessage().orElse(""));
        }
        if (Objects.equals(value.getOrThrow(), item.getDefaultComponents().get(type))) {
            changes.remove(type);
        } else {
            changes.put(type, Optional.of(value.getOrThrow()));
        }
        return null;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
