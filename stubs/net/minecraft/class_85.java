// Stand-in for Minecraft's LeafEntry (class_85): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.function.Supplier;

/** An entry that yields loot itself; every entry built here has vanilla's default weight, 1. */
public abstract class class_85 extends class_79 {
    @Override
    public int getWeight() {
        // Always 1 in this stub; Minecraft uses the weight set on the builder.
        return 1;
    }

    /** Builder. */
    public static class class_86 extends class_79.class_80 {
        private final Supplier<class_85> factory;

        class_86(Supplier<class_85> factory) {
            this.factory = factory;
        }

        @Override
        public class_85 build() {
            return factory.get();
        }
    }
}
