// Stand-in for Minecraft's SmallFireballEntity (class_1677): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A small fireball. */
public class class_1677 extends class_1676 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) {
        super(type, world);
    }
}
