// Stand-in for Minecraft's TameableEntity (class_1321): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.UUID;

/** An animal with a tamed flag, an owner (kept by UUID, resolved in the world) and sitting. */
public abstract class class_1321 extends class_1429 {
    private boolean tamed;
    private UUID ownerUuid;
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner (tames the animal for {@code player}). */
    public void method_6170(class_1657 player) {
        method_6173(true, true);
        method_6174(player);
    }

    /** setTamed */
    public void method_6173(boolean tamed, boolean updateAttributes) {
        // The second flag is ignored here; in Minecraft it updates the tamed attributes.
        this.tamed = tamed;
    }

    /** isTamed */
    public boolean method_6181() {
        return tamed;
    }

    /** Sets (or with null clears) the owner. */
    public void method_6174(class_1309 owner) {
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    /** getOwner: the living entity with the owner's UUID in this world, or null. */
    public class_1309 method_35057() {
        if (ownerUuid == null) {
            return null;
        }
        return method_73183().getEntityByUuid(ownerUuid) instanceof class_1309 owner ? owner : null;
    }

    /** isOwner */
    public boolean method_6171(class_1309 entity) {
        return ownerUuid != null && entity != null && ownerUuid.equals(entity.method_5667());
    }

    /** isSitting */
    public boolean method_24345() {
        return sitting;
    }

    /** setSitting */
    public void method_24346(boolean sitting) {
        this.sitting = sitting;
    }
}
