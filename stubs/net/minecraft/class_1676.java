// Stand-in for Minecraft's ProjectileEntity (class_1676): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.UUID;

/**
 * A projectile with an owner. Each tick it moves by its velocity and is removed when it enters a
 * solid block; it does not hit entities.
 */
public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    /** The owner in this world, or null. */
    public class_1297 getOwner() {
        return ownerUuid == null ? null : method_73183().getEntityByUuid(ownerUuid);
    }

    /** setVelocity: {@code speed} along (x, y, z); the divergence (random spread) is ignored. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        // Only a solid block ends the flight in this stub; Minecraft's projectiles also hit
        // entities and run their collision handling.
        if (!method_73183().method_8608() && method_73183().method_8320(method_24515()).method_51367()) {
            method_31472();
        }
    }
}
