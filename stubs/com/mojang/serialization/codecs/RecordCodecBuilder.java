// Stand-in for DataFixerUpper's RecordCodecBuilder: plain host code for the Ghastlings build and tests, not the real library.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Builds a codec for a record O from its fields. A builder is either one field (a map codec plus
 * the getter reading it from O) or, after {@link Instance.P2#apply}, the whole record.
 */
public abstract class RecordCodecBuilder<O, F> {

    private RecordCodecBuilder() {
    }

    /** Writes this builder's fields of {@code record} into {@code map}. */
    abstract <T> DataResult<T> encodeFields(O record, DynamicOps<T> ops, T map);

    /** Reads this builder's value from the fields of {@code map}. */
    abstract <T> DataResult<F> decodeFields(DynamicOps<T> ops, T map);

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>() {
            @Override
            <T> DataResult<T> encodeFields(O record, DynamicOps<T> ops, T map) {
                return codec.encode(getter.apply(record), ops, map);
            }

            @Override
            <T> DataResult<F> decodeFields(DynamicOps<T> ops, T map) {
                return codec.decode(ops, map);
            }
        };
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, T map) {
                return record.decodeFields(ops, map);
            }

            @Override
            public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map) {
                return record.encodeFields(input, ops, map);
            }

            @Override
            public String toString() {
                return "RecordCodec";
            }
        };
    }

    /** Handed to the {@link #create} function to group the fields. */
    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * DataFixerUpper groups one to sixteen fields; this stub only two.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }

        /** Two grouped fields. */
        public static final class P2<O, F1, F2> {
            private final RecordCodecBuilder<O, F1> first;
            private final RecordCodecBuilder<O, F2> second;

            private P2(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
                this.first = first;
                this.second = second;
            }

            /** The record builder: decodes both fields and combines them with {@code function}. */
            public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, BiFunction<F1, F2, R> function) {
                return new RecordCodecBuilder<>() {
                    @Override
                    <T> DataResult<T> encodeFields(O record, DynamicOps<T> ops, T map) {
                        return first.encodeFields(record, ops, map)
                                .flatMap(withFirst -> second.encodeFields(record, ops, withFirst));
                    }

                    @Override
                    <T> DataResult<R> decodeFields(DynamicOps<T> ops, T map) {
                        // DataFixerUpper decodes both fields and joins both errors; this stub
                        // stops at the first failing field.
                        return first.decodeFields(ops, map).flatMap(a -> second.decodeFields(ops, map)
                                .map(b -> function.apply(a, b)));
                    }
                };
            }
        }
    }
}
