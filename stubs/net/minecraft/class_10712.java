// Stand-in for Minecraft's TooltipDisplayComponent (class_10712): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Which tooltip parts are shown; the stand-in shows them all. */
public final class class_10712 {
    public static final class_10712 DEFAULT = new class_10712();

    private class_10712() {
    }
}
