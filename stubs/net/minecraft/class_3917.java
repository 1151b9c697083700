// Stand-in for Minecraft's ScreenHandlerType (class_3917): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A registered kind of screen handler; the client builds handlers of this kind through its factory. */
public class class_3917<T extends class_1703> {
    private final Factory<T> factory;

    /** The feature set is accepted and ignored: the stand-in has only the vanilla features. */
    public class_3917(Factory<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    /** Builds a handler the way the client does when the server opens a screen. */
    public T create(int syncId, class_1661 playerInventory) {
        return this.factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface Factory<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
