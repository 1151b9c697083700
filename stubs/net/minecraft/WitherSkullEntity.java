// Stand-in for Minecraft's WitherSkullEntity: plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A wither skull (type {@code class_1299.field_6130}). */
public class WitherSkullEntity extends class_1676 {
    public WitherSkullEntity(class_1299<? extends WitherSkullEntity> type, class_1937 world) {
        super(type, world);
    }
}
