// Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public interface class_3908 extends class_1270 {
    /** getDisplayName: the title of the screen. */
    class_2561 method_5476();
}
