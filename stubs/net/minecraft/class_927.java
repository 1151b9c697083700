// Stand-in for Minecraft's MobEntityRenderer (class_927): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Renders a mob. */
public abstract class class_927<T extends class_1308, S extends class_10042, M extends class_583<? super S>>
        extends class_922<T, S, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }
}
