// Stand-in for Minecraft's BlockEntity (class_2586): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Data kept at a block position; the world sets {@code field_11863} when it places the block. */
public class class_2586 {
    private final class_2591<?> type;
    /** world */
    protected class_1937 field_11863;
    /** pos */
    protected final class_2338 field_11867;

    /**
     * The state is dropped; Minecraft's BlockEntity keeps it as cachedState.
     */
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

    /** markDirty: the stand-in saves block entities only when {@link class_1937#reloadBlockEntity} asks. */
    public void method_5431() {
    }

    /** writeData: what this block entity keeps when its chunk is saved (nothing here). */
    protected void method_11007(class_11372 view) {
    }

    /** readData: reads back what {@link #method_11007} wrote. */
    protected void method_11014(class_11368 view) {
    }
}
