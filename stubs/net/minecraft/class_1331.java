// Stand-in for Minecraft's FlightMoveControl (class_1331): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A move control for flyers. */
public class class_1331 extends class_1335 {
    private final int maxPitchChange;
    private final boolean noGravity;

    /**
     * This keeps the options but moves nothing.
     */
    public class_1331(class_1308 entity, int maxPitchChange, boolean noGravity) {
        super(entity);
        this.maxPitchChange = maxPitchChange;
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }
}
