// Stand-in for Minecraft's HostileEntity (class_1588): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A monster. */
public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
