// Stand-in for Minecraft's DynamicRegistryManager (class_5455): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The registries of a running game; the stand-in uses the static ones of {@link class_7923}. */
public interface class_5455 extends class_7225.class_7874 {
    /** The frozen registry manager a server holds. */
    class class_6890 implements class_5455 {
        public class_6890() {
        }
    }
}
