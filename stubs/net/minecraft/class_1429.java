// Stand-in for Minecraft's AnimalEntity (class_1429): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    /** isBreedingItem */
    public abstract boolean method_6481(class_1799 stack);
}
