// Stand-in for Minecraft's BlockWithEntity (class_2237): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A block with a block entity, which the world creates through {@code method_10123} when the block is placed. */
public abstract class class_2237 extends class_2248 {
    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2237> method_53969();

    /** createBlockEntity */
    public abstract class_2586 method_10123(class_2338 pos, class_2680 state);
}
