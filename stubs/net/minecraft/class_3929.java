// Stand-in for Minecraft's HandledScreens (class_3929): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Which screen the client opens for each screen handler type. */
public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    /** register */
    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type,
            class_3930<M, U> provider) {
        class_3930<?, ?> previous = PROVIDERS.put(type, provider);
        if (previous != null) {
            throw new IllegalStateException("Duplicate registration for " + class_7923.field_41187.getId(type));
        }
    }

    /** Plumbing: the provider registered for {@code type}, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> class_3930<T, ?> getProvider(class_3917<T> type) {
        return (class_3930<T, ?>) PROVIDERS.get(type);
    }

    /**
     * Plumbing: opens the screen for a handler of {@code type} as the client does when the server
     * opens one: builds the handler with the client player's inventory, makes it the player's
     * current handler and shows the screen.
     */
    public static <T extends class_1703> class_465<T> open(class_3917<T> type, class_310 client, int syncId,
            class_2561 title) {
        class_3930<T, ?> provider = getProvider(type);
        // The game logs a warning and opens nothing here; this stub throws.
        if (provider == null) {
            throw new IllegalStateException("No screen registered for menu type " + class_7923.field_41187.getId(type));
        }
        class_1661 inventory = client.field_1724.method_31548();
        class_465<T> screen = provider.create(type.create(syncId, inventory), inventory, title);
        client.field_1724.field_7512 = screen.method_17577();
        client.setScreen(screen);
        return screen;
    }

    /** Provider: builds the screen for a handler. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_465<T>> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
