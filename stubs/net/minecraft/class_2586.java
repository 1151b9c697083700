// Stand-in for Minecraft's BlockEntity (class_2586): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Data kept at a block position; the world sets {@code field_11863} when it places the block. */
public class class_2586 {
    private final class_2591<?> type;
    /** world */
    protected class_1937 field_11863;
    /** pos */
    protected final class_2338 field_11867;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
    }

    public class_2591<?> getType() {
        return type;
    }

    public class_2338 getPos() {
        return field_11867;
    }

    /** markDirty: nothing is saved in the stand-in. */
    public void method_5431() {
    }
}
