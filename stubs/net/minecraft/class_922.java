// Stand-in for Minecraft's LivingEntityRenderer (class_922): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Renders a living entity with a model and a texture. */
public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>>
        extends class_897<T, S> {
    protected M model;
    private final float shadowRadius;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        // Only stored; unlike Minecraft, no shadow is drawn from it.
        this.shadowRadius = shadowRadius;
    }

    /** getTexture */
    public abstract class_2960 method_3885(S state);

    /**
     * Plumbing: poses the model from the state and looks its texture up on the class path, as
     * DrawContext does (a missing texture throws IllegalStateException).
     */
    @Override
    public void render(S state) {
        this.model.method_2819(state);
        class_332.requireTexture(this.method_3885(state));
    }

    /** Plumbing. */
    public M getModel() {
        return this.model;
    }

}
