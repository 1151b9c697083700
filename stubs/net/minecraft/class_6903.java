// Stand-in for Minecraft's RegistryOps (class_6903): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

/** DynamicOps that forwards to another ops and carries the registries codecs may look up. */
public final class class_6903<T> implements DynamicOps<T> {
    /**
     * Only the operations shown are forwarded; the game's RegistryOps extends ForwardingDynamicOps
     * and forwards every operation to the delegate.
     */
    private final DynamicOps<T> delegate;
    private final class_7225.class_7874 registries;

    class_6903(DynamicOps<T> delegate, class_7225.class_7874 registries) {
        this.delegate = delegate;
        this.registries = registries;
    }

    public class_7225.class_7874 getRegistries() {
        return registries;
    }

    @Override
    public T createInt(int value) {
        return delegate.createInt(value);
    }

    @Override
    public T createString(String value) {
        return delegate.createString(value);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    @Override
    public T emptyMap() {
        return delegate.emptyMap();
    }

    @Override
    public T createMap(Stream<Pair<T, T>> entries) {
        return delegate.createMap(entries);
    }

    @Override
    public DataResult<T> mergeToMap(T map, T key, T value) {
        return delegate.mergeToMap(map, key, value);
    }

    @Override
    public DataResult<Stream<Pair<T, T>>> getMapValues(T input) {
        return delegate.getMapValues(input);
    }

    @Override
    public String toString() {
        return "RegistryOps[" + delegate + "]";
    }
}
