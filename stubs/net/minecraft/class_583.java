// Stand-in for Minecraft's EntityModel (class_583): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** An entity's model: a part tree posed from a render state. */
public abstract class class_583<T extends class_10017> {
    private final class_630 root;

    protected class_583(class_630 root) {
        this.root = root;
    }

    /** setAngles: the base puts every part back to its default pose; subclasses animate from there. */
    public void method_2819(T state) {
        root.resetTransformTree();
    }

    /** Plumbing. */
    public class_630 getRootPart() {
        return root;
    }
}
