// Stand-in for Minecraft's BlockEntityType (class_2591): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

/** A kind of block entity: how to make one, and the blocks that carry it. */
public class class_2591<T extends class_2586> {
    private final BiFunction<class_2338, class_2680, ? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

}
