// Stand-in for Minecraft's BlockState (class_2680): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** The (single) state of a block. */
public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 getBlock() {
        return block;
    }

    /** isAir */
    public boolean method_26215() {
        return block.getSettings().isAir();
    }

    /** isReplaceable */
    public boolean method_45474() {
        return block.getSettings().isReplaceable();
    }

    /** isSolid */
    public boolean method_51367() {
        return block.getSettings().isSolid();
    }

    public class_2464 getRenderType() {
        return block.method_9604(this);
    }

    /** A player's right click on this block. */
    public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.getBlockPos(), player, hit);
    }

    public class_3908 createScreenHandlerFactory(class_1937 world, class_2338 pos) {
        return block.method_17454(this, world, pos);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
