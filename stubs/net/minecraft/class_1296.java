// Stand-in for Minecraft's PassiveEntity (class_1296): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /** createChild: the offspring of this and {@code other}, or null for none. */
    public abstract class_1296 method_5613(class_3218 world, class_1296 other);
}
