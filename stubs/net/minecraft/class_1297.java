// Stand-in for Minecraft's Entity (class_1297): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.UUID;

/**
 * Something in a world: type, position, rotation, velocity, bounding box from the type's size,
 * age, a seeded random and tracked data. No physics: only projectiles move, by their velocity.
 */
public abstract class class_1297 {
    /**
     * This counts up across every entity in the JVM, so an entity's rolls depend on how many were
     * made before it; the game seeds each entity's random unpredictably.
     */
    private static long nextSeed = 1;

    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    /** age */
    public int field_6012;
    /** random; seeded by creation order, see {@link #setRandomSeed(long)} */
    protected class_5819 field_5974 = class_5819.create(nextSeed++);
    /** dataTracker */
    protected final class_2945 field_6011;

    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private float yaw;
    /** prevYaw: the yaw at the start of the tick */
    public float field_5982;

    private boolean removed;
    private boolean noGravity;
    private boolean touchingWater;
    private int air = 300;
    private int frozenTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.boundingBox = calculateBoundingBox();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    /** initDataTracker: subclasses add their tracked data to the builder. */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** tick */
    public void method_5773() {
        this.field_5982 = this.yaw;
        this.field_6012++;
    }

    public class_1299<?> getType() {
        return type;
    }

    /** getEntityWorld */
    public class_1937 method_73183() {
        return world;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /** Reseeds {@code field_5974}, so a test can fix what the entity's random rolls. */
    public void setRandomSeed(long seed) {
        this.field_5974 = class_5819.create(seed);
    }

    /** getName: {@code entity.<namespace>.<path>} translated. */
    public class_2561 method_5477() {
        class_2960 id = class_7923.field_41177.getId(type);
        return id == null ? class_2561.method_43470("entity")
                : class_2561.method_43471("entity." + id.getNamespace() + "." + id.getPath());
    }

    // ---- position, size, rotation, velocity ----

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getEntityPos */
    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** setPosition: also moves the bounding box. */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.boundingBox = calculateBoundingBox();
    }

    /** requestTeleport */
    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    private class_238 calculateBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return boundingBox;
    }

    /** setBoundingBox */
    public void method_5857(class_238 box) {
        this.boundingBox = box;
    }

    /** getHeight */
    public float method_17682() {
        return type.getHeight();
    }

    /** getStandingEyeHeight */
    public float method_5751() {
        // This is always 0.85 of the height here, while the game lets an entity type set its own
        // eye height.
        return method_17682() * 0.85F;
    }

    /** getEyeY */
    public double method_23320() {
        return y + method_5751();
    }

    /** getBodyY: the height at {@code heightScale} of the entity's height. */
    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }

    /** distanceTo, between positions. */
    public float method_5739(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** setYaw */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** setBodyYaw: nothing for a plain entity. */
    public void method_5636(float bodyYaw) {
    }

    /** setHeadYaw: nothing for a plain entity. */
    public void method_5847(float headYaw) {
    }

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }

    // ---- state ----

    /** isAlive */
    public boolean method_5805() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Plumbing: the entity leaves its world for {@code to}, as through a portal. */
    public void moveToWorld(class_1937 to) {
        world.removeEntity(this);
        world = to;
        to.method_8649(this);
    }

    /** discard: removes the entity from its world. */
    public void method_31472() {
        if (!removed) {
            removed = true;
            world.removeEntity(this);
        }
    }

    /** isTouchingWater */
    public boolean method_5799() {
        return touchingWater;
    }

    public void setTouchingWater(boolean touchingWater) {
        this.touchingWater = touchingWater;
    }

    /** getAir */
    public int method_5669() {
        return air;
    }

    public void setAir(int air) {
        this.air = air;
    }

    /** getMaxAir */
    public int method_5748() {
        return 300;
    }

    /** getFrozenTicks */
    public int method_32312() {
        return frozenTicks;
    }

    /** setFrozenTicks */
    public void method_32317(int frozenTicks) {
        this.frozenTicks = frozenTicks;
    }

    /** isOnFire: nothing burns in the stand-in. */
    public boolean method_5809() {
        return false;
    }

    /** doesRenderOnFire */
    public boolean method_5862() {
        return method_5809();
    }

    /** playSound: sounds are ignored. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    // ---- damage and interaction ----

    /** getDamageSources */
    public class_8109 method_48923() {
        return world.getDamageSources();
    }

    /** isInvulnerableTo */
    public boolean method_5679(class_3218 world, class_1282 source) {
        // Only removal counts here; the game also checks the entity's invulnerable flag and its
        // fire or fall immunity.
        return removed;
    }

    /** damage: a plain entity takes no damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /** serverDamage: damage when in a server world. */
    public void method_64419(class_1282 source, float amount) {
        if (world instanceof class_3218 serverWorld) {
            method_64397(serverWorld, source, amount);
        }
    }

    /** A player's right click on this entity. */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        return class_1269.PASS;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + uuid + " at " + x + ", " + y + ", " + z + "]";
    }
}
