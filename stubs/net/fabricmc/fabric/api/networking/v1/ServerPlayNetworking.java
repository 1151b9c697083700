// Stand-in for Fabric API's ServerPlayNetworking: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Receivers of client-to-server payloads; {@code MinecraftServer.receivePayload} delivers to them. */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    /** Returns false (and keeps the old one) when a receiver is already registered for {@code type}. */
    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        if (RECEIVERS.containsKey(type)) {
            return false;
        }
        RECEIVERS.put(type, handler);
        return true;
    }

    /** Plumbing: the receiver registered for {@code type}, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends class_8710> PlayPayloadHandler<T> getReceiver(class_8710.class_9154<T> type) {
        return (PlayPayloadHandler<T>) RECEIVERS.get(type);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();

        MinecraftServer server();
    }
}
