// Stand-in for Minecraft's ZombieEntity: plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A plain undead monster (type {@code class_1299.ZOMBIE}), there for tests to spawn as a target. */
public class ZombieEntity extends class_1588 {
    public ZombieEntity(class_1299<? extends ZombieEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5999() {
        return true;
    }
}
