// Stand-in for DataFixerUpper's Codec: plain host code for the Ghastlings build and tests, not the real library.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

/** Encodes values of type A into any DynamicOps form and decodes them back. */
public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
            return DataResult.success(ops.createInt(input));
        }

        @Override
        public <T> DataResult<Pair<Integer, T>> decode(DynamicOps<T> ops, T input) {
            // DataFixerUpper pairs the value with ops.empty(), since nothing is left over; this
            // stub pairs it with the whole input.
            return ops.getNumberValue(input).map(n -> Pair.of(n.intValue(), input));
        }

        @Override
        public String toString() {
            return "Int";
        }
    };


    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    /** Decodes {@code input}; the pair holds the value and the input it was read from. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    /** Decodes {@code input} and keeps only the value. */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    /** A map codec that stores the value under {@code name}. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
                return ops.get(map, name).flatMap(value -> self.parse(ops, value));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) {
                return self.encodeStart(ops, input).flatMap(value -> ops.mergeToMap(map, ops.createString(name), value));
            }

            @Override
            public String toString() {
                return "Field[" + name + ": " + self + "]";
            }
        };
    }
}
