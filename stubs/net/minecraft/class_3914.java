// Stand-in for Minecraft's ScreenHandlerContext (class_3914): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.function.BiConsumer;

/** Where a screen handler was opened: a world and a position, or nowhere (EMPTY). */
@FunctionalInterface
public interface class_3914 {
    /** EMPTY: runs nothing. */
    class_3914 field_17304 = action -> {
    };

    /** create: a context at the given world and position. */
    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return action -> action.accept(world, pos);
    }

    /** run: calls the action with the world and position, if there are any. */
    void method_17393(BiConsumer<class_1937, class_2338> action);
}
