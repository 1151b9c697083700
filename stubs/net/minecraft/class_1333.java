// Stand-in for Minecraft's LookControl (class_1333): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A mob's look control; the stand-in turns no heads. */
public class class_1333 {
    protected final class_1308 entity;

    public class_1333(class_1308 entity) {
        this.entity = entity;
    }

    /** lookAt */
    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
    }

}
