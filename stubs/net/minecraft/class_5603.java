// Stand-in for Minecraft's ModelTransform (class_5603): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A part's pivot and rotation (radians) relative to its parent. */
public record class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
    /** Plumbing: no offset and no rotation. */
    public static final class_5603 NONE = new class_5603(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

    /** pivot */
    public static class_5603 method_32090(float pivotX, float pivotY, float pivotZ) {
        return new class_5603(pivotX, pivotY, pivotZ, 0.0F, 0.0F, 0.0F);
    }
}
