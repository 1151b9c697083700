// Stand-in for Minecraft's EntityRenderer (class_897): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Renders one kind of entity: copies the entity into a render state each frame, then draws it. */
public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected class_897(class_5617.class_5618 context) {
    }

    /** createRenderState */
    public abstract S method_55269();

    /** updateRenderState: fills the state from the entity. */
    public void method_62355(T entity, S state, float tickDelta) {
        // Only the age is filled here; Minecraft also copies position and more.
        state.field_53328 = entity.field_6012 + tickDelta;
    }

    /** Plumbing: a new render state filled from {@code entity}, as the game does each frame. */
    public final S getAndUpdateRenderState(T entity, float tickDelta) {
        S state = this.method_55269();
        this.method_62355(entity, state, tickDelta);
        return state;
    }

    /** Plumbing: draws the state (the base draws nothing). */
    public void render(S state) {
    }
}
