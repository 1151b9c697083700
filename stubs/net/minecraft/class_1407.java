// Stand-in for Minecraft's BirdNavigation (class_1407): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Navigation for flyers. */
public class class_1407 extends class_1408 {
    public class_1407(class_1308 entity, class_1937 world) {
        super(entity, world);
    }
}
