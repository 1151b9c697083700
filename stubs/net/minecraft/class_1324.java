// Stand-in for Minecraft's EntityAttributeInstance (class_1324): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** An entity's value of one attribute (no modifiers: the value is the base value). */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    /** setBaseValue */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        return baseValue;
    }
}
