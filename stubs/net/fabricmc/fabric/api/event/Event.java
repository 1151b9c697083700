// Stand-in for Fabric API's Event: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.event;

/** A list of listeners of type {@code T}; {@link #invoker()} calls all of them in registration order. */
public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
