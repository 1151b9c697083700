// Stand-in for Minecraft's Block (class_2248): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A block with a single state. */
public class class_2248 extends class_4970 implements class_1935 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);

    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = new class_2680(this);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** asItem: the block item registered for this block, or the air item when there is none. */
    @Override
    public class_1792 method_8389() {
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof class_1747 blockItem && blockItem.getBlock() == this) {
                return blockItem;
            }
        }
        return class_1802.AIR;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.getId(this);
        return "Block{" + (id == null ? "unregistered" : id) + "}";
    }
}
