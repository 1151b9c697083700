// Stand-in for Minecraft's ShulkerBulletEntity (class_1678): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A shulker bullet aimed at a target (it does not home in: it moves by its velocity like any projectile). */
public class class_1678 extends class_1676 {
    private class_1297 target;

    public class_1678(class_1299<? extends class_1678> type, class_1937 world) {
        super(type, world);
    }

    /** A bullet fired by {@code owner} at {@code target}, starting at the owner's position. */
    public class_1678(class_1937 world, class_1309 owner, class_1297 target, class_2350.class_2351 axis) {
        // The axis argument is ignored here; Minecraft's bullet uses it to choose its first step
        // toward the target.
        this(class_1299.SHULKER_BULLET, world);
        method_7432(owner);
        this.target = target;
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
    }

    public class_1297 getTarget() {
        return target;
    }
}
