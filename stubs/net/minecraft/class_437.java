// Stand-in for Minecraft's Screen (class_437): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A screen: a title and the window size it was opened at. */
public abstract class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** width */
    protected int field_22789;
    /** height */
    protected int field_22790;
    /** textRenderer */
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Plumbing: what the client calls when the screen is shown (or the window resized). */
    public void init(class_310 client, int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        this.method_25426();
    }

    /** init: the screen lays itself out for the current size. */
    protected void method_25426() {
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    }

}
