// Stand-in for Fabric API's ClientPlayNetworking: plain host code for the Ghastlings build and tests, not the real Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Client-to-server payloads. The server is the integrated one, so a payload is encoded with its
 * registered codec, decoded again and handed to the server's receiver (no socket).
 */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /**
     * True when the client is connected, the payload type is registered for client-to-server
     * and the server has a receiver for it.
     */
    public static boolean canSend(class_8710.class_9154<?> type) {
        class_310 client = class_310.method_1551();
        return client.getServer() != null && client.getServerPlayer() != null
                && PayloadTypeRegistry.playC2S().get(type) != null
                && ServerPlayNetworking.getReceiver(type) != null;
    }

    /** Sends {@code payload} to the server; throws when it cannot be sent (see {@link #canSend}). */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        MinecraftServer server = client.getServer();
        class_3222 player = client.getServerPlayer();
        if (server == null || player == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 decoded = roundTrip(payload.method_56479(), payload, new class_9129(server.method_30611()));
        // Fabric API's send does not check for a receiver; this stub throws when the server has
        // none.
        if (!server.receivePayload(player, decoded)) {
            throw new IllegalStateException("The server has no receiver for " + payload.method_56479().id());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> T roundTrip(class_8710.class_9154<T> type, class_8710 payload, class_9129 buf) {
        class_9139<? super class_9129, T> codec = PayloadTypeRegistry.playC2S().get(type);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + type.id() + " is not registered for client-to-server");
        }
        codec.encode(buf, (T) payload);
        return codec.decode(buf);
    }
}
