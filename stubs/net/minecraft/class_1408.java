// Stand-in for Minecraft's EntityNavigation (class_1408): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A mob's navigation: keeps its options; there is no pathfinding. */
public class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    private boolean canSwim;
    private boolean canOpenDoors;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    /** stop: nothing is ever in progress. */
    public void method_6340() {
    }

    /** setCanSwim */
    public void method_6354(boolean canSwim) {
        this.canSwim = canSwim;
    }

    public boolean canSwim() {
        return canSwim;
    }

    /** setCanOpenDoors */
    public void method_70687(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public boolean canOpenDoors() {
        return canOpenDoors;
    }
}
