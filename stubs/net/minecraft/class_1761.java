// Stand-in for Minecraft's ItemGroup (class_1761): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** A creative inventory tab: a name, an icon and the items its entry collector adds. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private final class_7916 type;

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector, class_7916 type) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
        this.type = type;
    }

    public class_7916 method_47312() {
        return type;
    }

    /** Plumbing. */
    public class_2561 getDisplayName() {
        return displayName;
    }

    /** Plumbing: a new stack from the icon supplier. */
    public class_1799 getIcon() {
        // The supplier runs on every call here; Minecraft computes the icon once and keeps it.
        return iconSupplier.get();
    }

    /** Plumbing: runs the entry collector and returns the stacks it added, in order. */
    public List<class_1799> buildContents() {
        List<class_1799> stacks = new ArrayList<>();
        // Duplicate stacks are kept here, unlike Minecraft, which throws when the same stack is
        // added to a tab twice.
        entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    /** Builder (FabricItemGroup.builder() makes one). */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> { };
        private class_7916 type = class_7916.CATEGORY;

        public class_7913() {
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        /** Plumbing: the tab type (CATEGORY unless set; the creative screen's inventory tab is INVENTORY). */
        public class_7913 type(class_7916 type) {
            this.type = type;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, iconSupplier, entryCollector, type);
        }
    }

    /** EntryCollector: adds a tab's items. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Entries: where an entry collector adds items. */
    @FunctionalInterface
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    /** DisplayContext: what the tab is being built for (no details kept here). */
    public static final class class_8128 {
        class_8128() {
        }
    }

    /** Type of tab. */
    public enum class_7916 {
        CATEGORY,
        /** INVENTORY: the survival inventory tab. */
        field_41053
    }
}
