// Stand-in for Minecraft's BlockItem (class_1747): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The item of a block; {@code class_2248.method_8389()} finds it in the item registry by {@link #getBlock()}. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 getBlock() {
        return block;
    }

    /** {@code block.<namespace>.<path>}, as block items are named after their block. */
    @Override
    public String getTranslationKey() {
        return translationKey("block");
    }
}
