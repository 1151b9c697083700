// Stand-in for Minecraft's EntityRenderState (class_10017): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** What a renderer copies off an entity for one frame. */
public class class_10017 {
    /** age: ticks lived plus the partial tick */
    public float field_53328;
}
