// Stand-in for Minecraft's LivingEntityRenderState (class_10042): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Render state of a living entity. */
public class class_10042 extends class_10017 {
}
