// Stand-in for Minecraft's BlockHitResult (class_3965): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Where a player's click hit a block. */
public class class_3965 {
    private final class_243 pos;
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2338 blockPos) {
        this.pos = pos;
        this.blockPos = blockPos;
    }

    /** A hit on the centre of the block at {@code blockPos}. */
    public class_3965(class_2338 blockPos) {
        this(new class_243(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5), blockPos);
    }

    public class_243 getPos() {
        return pos;
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }
}
