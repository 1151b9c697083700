// Stand-in for Minecraft's CreeperEntityRenderState (class_10010): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Render state of a creeper. */
public class class_10010 extends class_10042 {
}
