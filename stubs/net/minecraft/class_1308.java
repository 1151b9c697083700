// Stand-in for Minecraft's MobEntity (class_1308): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A mob: move, look and navigation controls (held, never driven: no AI), a target, and interaction. */
public abstract class class_1308 extends class_1309 {
    /** moveControl */
    protected class_1335 field_6207;
    /** navigation */
    protected class_1408 field_6189;
    private final class_1333 lookControl;
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.lookControl = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6189 = method_5965(world);
        if (!world.method_8608()) {
            method_5959();
        }
    }

    /** createMobAttributes: the living attributes plus follow range 16. */
    public static class_5132.class_5133 method_26828() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23717, 16.0);
    }

    /** initGoals: no goals in the stand-in. */
    protected void method_5959() {
    }

    /** createNavigation */
    protected class_1408 method_5965(class_1937 world) {
        return new class_1408(this, world);
    }

    /** getLookControl */
    public class_1333 method_5988() {
        return lookControl;
    }

    /** setTarget */
    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 getTarget() {
        return target;
    }

    /** interactMob */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.PASS;
    }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) {
        // This goes straight to method_5992; Minecraft's MobEntity first handles leashes and spawn
        // eggs.
        return method_5992(player, hand);
    }
}
