// Stand-in for Minecraft's ModelPartData (class_5610): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** One part of a model tree before baking: its cuboids, its transform and its named children. */
public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    /** addChild: adds (or replaces) the child {@code name} and returns it. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    /** Plumbing: builds the model part tree. */
    class_630 bake() {
        Map<String, class_630> bakedChildren = new LinkedHashMap<>();
        children.forEach((name, child) -> bakedChildren.put(name, child.bake()));
        return new class_630(builder.getCuboids(), bakedChildren, transform);
    }
}
