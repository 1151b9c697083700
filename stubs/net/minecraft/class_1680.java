// Stand-in for Minecraft's SnowballEntity (class_1680): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A snowball. */
public class class_1680 extends class_1676 {
    public class_1680(class_1299<? extends class_1680> type, class_1937 world) {
        super(type, world);
    }
}
