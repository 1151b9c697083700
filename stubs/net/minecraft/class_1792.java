// Stand-in for Minecraft's Item (class_1792): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/** An item type: its key, max stack size, rarity and default components. */
public class class_1792 implements class_1935 {
    private final class_5321<class_1792> registryKey;
    private final int maxCount;
    private final class_1814 rarity;
    private final Map<class_9331<?>, Object> defaultComponents;

    public class_1792(class_1793 settings) {
        this.registryKey = Objects.requireNonNull(settings.registryKey, "Item id not set");
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
        // Only components set through method_57349; Minecraft's defaults also hold the settings'
        // max stack size and rarity.
        this.defaultComponents = Collections.unmodifiableMap(new LinkedHashMap<>(settings.components));
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** Whether the durability bar shows; the stand-in has no durability, so never. */
    public boolean method_31567(class_1799 stack) {
        return false;
    }

    /** Width of the durability bar out of 13 (full). */
    public int method_31569(class_1799 stack) {
        // Always full here; Minecraft shortens the bar as the stack takes damage.
        return 13;
    }

    /** Color of the durability bar (green, as for an undamaged item). */
    public int method_31571(class_1799 stack) {
        return class_3532.method_15369(1.0f / 3.0f, 1.0f, 1.0f);
    }

    /** Adds tooltip lines; the base item adds none. */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** {@code item.<namespace>.<path>} of the registry key. */
    public String getTranslationKey() {
        return translationKey("item");
    }

    String translationKey(String prefix) {
        class_2960 id = registryKey.getValue();
        return prefix + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    /** Components every stack of this item has unless the stack overrides them. */
    public Map<class_9331<?>, Object> getDefaultComponents() {
        return defaultComponents;
    }

    public class_5321<class_1792> getRegistryKey() {
        return registryKey;
    }

    @Override
    public String toString() {
        return registryKey.getValue().toString();
    }

    /** Item settings. */
    public static class class_1793 {
        private class_5321<class_1792> registryKey;
        private int maxCount = 64;
        private class_1814 rarity = class_1814.field_8906;
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            if (maxCount < 1 || maxCount > 99) {
                throw new IllegalArgumentException("Max stack size must be between 1 and 99");
            }
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }

    /** Where a tooltip is being built (world, registries); the stand-in needs nothing from it. */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
