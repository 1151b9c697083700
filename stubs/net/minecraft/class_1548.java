// Stand-in for Minecraft's CreeperEntity (class_1548): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/**
 * A creeper: each tick its swell grows by the fuse speed (-1 idle, 1 swelling); at 30 it explodes,
 * which here only removes it.
 */
public class class_1548 extends class_1588 {
    private static final int FUSE_TIME = 30;

    /** swell */
    private int field_7227;
    private int fuseSpeed = -1;
    private boolean charged;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    /** createCreeperAttributes: the mob attributes with movement speed 0.25. */
    public static class_5132.class_5133 method_26908() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.25);
    }

    @Override
    public void method_5773() {
        if (method_5805()) {
            field_7227 = Math.max(0, field_7227 + fuseSpeed);
            if (field_7227 >= FUSE_TIME) {
                field_7227 = FUSE_TIME;
                if (!method_73183().method_8608()) {
                    explode();
                }
            }
        }
        super.method_5773();
    }

    private void explode() {
        method_31472();
    }

    /** getFuseSpeed */
    public int method_7007() {
        return fuseSpeed;
    }

    public void setFuseSpeed(int fuseSpeed) {
        this.fuseSpeed = fuseSpeed;
    }

    public int getSwell() {
        return field_7227;
    }

    /** isCharged */
    public boolean method_61492() {
        return charged;
    }

    public void setCharged(boolean charged) {
        this.charged = charged;
    }
}
