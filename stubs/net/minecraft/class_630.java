// Stand-in for Minecraft's ModelPart (class_630): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** A baked model part: cuboids, named children, and a transform an animation may change. */
public final class class_630 {
    public float pivotX;
    /** pivotY */
    public float field_3656;
    public float pivotZ;
    /** pitch (radians) */
    public float field_3654;
    public float yaw;
    /** roll (radians) */
    public float field_3674;

    private final List<class_5606.Cuboid> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 defaultTransform;

    class_630(List<class_5606.Cuboid> cuboids, Map<String, class_630> children, class_5603 defaultTransform) {
        this.cuboids = cuboids;
        this.children = children;
        this.defaultTransform = defaultTransform;
        resetTransform();
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Plumbing: puts this part back to the transform it was built with. */
    public void resetTransform() {
        pivotX = defaultTransform.pivotX();
        field_3656 = defaultTransform.pivotY();
        pivotZ = defaultTransform.pivotZ();
        field_3654 = defaultTransform.pitch();
        yaw = defaultTransform.yaw();
        field_3674 = defaultTransform.roll();
    }

    /** Plumbing: resets this part and all parts below it. */
    public void resetTransformTree() {
        resetTransform();
        children.values().forEach(class_630::resetTransformTree);
    }

    /** Plumbing. */
    public List<class_5606.Cuboid> getCuboids() {
        return cuboids;
    }

}
