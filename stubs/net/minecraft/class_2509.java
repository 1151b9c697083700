// Stand-in for Minecraft's NbtOps (class_2509): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

/** DynamicOps over NBT: ints, strings and compounds. */
public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {
    }

    @Override
    public class_2520 createInt(int value) {
        return class_2497.of(value);
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.of(value);
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        // Only int values count as numbers in this stub, unlike the game's NbtOps, which reads a
        // number from any numeric NBT type.
        return input instanceof class_2497 i ? DataResult.success(i.intValue()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public class_2520 emptyMap() {
        return new class_2487();
    }

    @Override
    public class_2520 createMap(Stream<Pair<class_2520, class_2520>> entries) {
        class_2487 compound = new class_2487();
        entries.forEach(e -> compound.method_10566(getStringValue(e.getFirst()).getOrThrow(), e.getSecond()));
        return compound;
    }

    @Override
    public DataResult<class_2520> mergeToMap(class_2520 map, class_2520 key, class_2520 value) {
        if (!(map instanceof class_2487 compound)) {
            return DataResult.error(() -> "Not a map: " + map);
        }
        if (!(key instanceof class_2519 name)) {
            return DataResult.error(() -> "Key is not a string: " + key);
        }
        class_2487 merged = new class_2487();
        compound.getKeys().forEach(k -> merged.method_10566(k, compound.method_10580(k)));
        merged.method_10566(name.value(), value);
        return DataResult.success(merged);
    }

    @Override
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        if (!(input instanceof class_2487 compound)) {
            return DataResult.error(() -> "Not a map: " + input);
        }
        return DataResult.success(compound.getKeys().stream()
                .map(k -> Pair.of(createString(k), compound.method_10580(k))));
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
