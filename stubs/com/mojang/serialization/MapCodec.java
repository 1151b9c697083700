// Stand-in for DataFixerUpper's MapCodec: plain host code for the Ghastlings build and tests, not the real library.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Reads and writes a value as some of the fields of a map. */
public abstract class MapCodec<A> {
    /** Reads the value from the fields of {@code map}. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T map);

    /** Adds the value's fields to {@code map}, returning the new map. */
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map);

    /** A record field: this codec plus the getter that reads it from the record O. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A codec writing the value as a map of its own. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return self.encode(input, ops, ops.emptyMap());
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).map(value -> Pair.of(value, input));
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }
}
