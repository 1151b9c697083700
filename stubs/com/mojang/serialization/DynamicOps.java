// Stand-in for DataFixerUpper's DynamicOps: plain host code for the Ghastlings build and tests, not the real library.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

/**
 * Reads and writes values of a serialized form T (NBT, ...): numbers, strings and maps, which is
 * all the codecs of this stand-in need.
 */
public interface DynamicOps<T> {
    T createInt(int value);

    T createString(String value);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    T emptyMap();

    T createMap(Stream<Pair<T, T>> entries);

    /** Returns a map holding the entries of {@code map} (which may be an empty value) plus key = value. */
    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    /** The value stored under a string key of a map. */
    default DataResult<T> get(T input, String key) {
        return getMapValues(input).flatMap(entries -> entries
                .filter(e -> getStringValue(e.getFirst()).result().map(key::equals).orElse(false))
                .findFirst()
                .map(e -> DataResult.success(e.getSecond()))
                .orElseGet(() -> DataResult.error(() -> "No key " + key + " in " + input)));
    }
}
