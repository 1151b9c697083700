// Stand-in for Minecraft's Inventory (class_1263): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A fixed number of item stacks addressed by slot index. */
public interface class_1263 {
    /** Largest count any inventory slot holds, whatever the item allows. */
    int MAX_COUNT_PER_STACK = 99;

    /** size */
    int method_5439();

    /** isEmpty */
    boolean method_5442();

    /** getStack: the stored stack itself (EMPTY when there is none). */
    class_1799 method_5438(int slot);

    /** removeStack: splits up to amount off the stack in the slot. */
    class_1799 method_5434(int slot, int amount);

    /** removeStack: takes the whole stack out of the slot. */
    class_1799 method_5441(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** markDirty */
    void method_5431();

    /** canPlayerUse */
    boolean method_5443(class_1657 player);

    /** clear */
    void method_5448();

    /**
     * canPlayerUse for a block entity inventory: true while the block entity is still the one at
     * its position in its world and the player is within 8 blocks of the block's centre.
     */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 world = blockEntity.field_11863;
        class_2338 pos = blockEntity.field_11867;
        if (world == null || world.method_8321(pos) != blockEntity) {
            return false;
        }
        double dx = player.method_23317() - (pos.getX() + 0.5);
        double dy = player.method_23318() - (pos.getY() + 0.5);
        double dz = player.method_23321() - (pos.getZ() + 0.5);
        return dx * dx + dy * dy + dz * dz <= 64.0;
    }
}
