// Stand-in for Minecraft's MoveControl (class_1335): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A mob's move control (held, never driven: the stand-in has no AI). */
public class class_1335 {
    protected final class_1308 entity;

    public class_1335(class_1308 entity) {
        this.entity = entity;
    }
}
