// Stand-in for Minecraft's ModelData (class_5609): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A model's part tree, before it is baked. */
public class class_5609 {
    private final class_5610 root = new class_5610(class_5606.method_32108(), class_5603.NONE);

    /** getRoot */
    public class_5610 method_32111() {
        return root;
    }
}
