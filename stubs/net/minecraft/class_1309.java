// Stand-in for Minecraft's LivingEntity (class_1309): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * An entity with attributes (from its type's registered defaults), health, status effects, body
 * and head yaw, and air.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private float bodyYaw;
    private float headYaw;
    /** prevBodyYaw */
    public float field_6220;
    /** prevHeadYaw */
    public float field_6259;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
        if (defaults == null) {
            defaults = createLivingAttributes().build();
        }
        defaults.forEach((attribute, value) -> attributes.put(attribute, new class_1324(attribute, value)));
        this.health = method_6063();
    }

    /** The attributes every living entity has: max health 20 and movement speed 0.7. */
    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.7);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.field_6220 = this.bodyYaw;
        this.field_6259 = this.headYaw;
        tickEffects();
        tickAir();
    }

    private void tickEffects() {
        Iterator<class_1293> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
    }

    /** Under water without water breathing air runs out, then drowning deals 2 every 20 ticks. */
    private void tickAir() {
        if (method_5799() && !method_6094()) {
            setAir(method_5669() - 1);
            if (method_5669() <= -20) {
                setAir(0);
                if (method_73183() instanceof class_3218 serverWorld) {
                    method_64397(serverWorld, method_48923().drown(), 2.0F);
                }
            }
        } else if (method_5669() < method_5748()) {
            setAir(Math.min(method_5669() + 4, method_5748()));
        }
    }

    // ---- attributes and health ----

    /** getAttributeInstance: null when the entity does not have the attribute. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    /** getMaxHealth */
    public float method_6063() {
        class_1324 maxHealth = attributes.get(class_5134.field_23716);
        return maxHealth == null ? 20.0F : (float) maxHealth.getValue();
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** setHealth, clamped to 0..max health. */
    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /** heal: only while alive. */
    public void method_6025(float amount) {
        if (health > 0.0F) {
            method_6033(health + amount);
        }
    }

    @Override
    public boolean method_5805() {
        return !isRemoved() && health > 0.0F;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * damage: ignored when {@code method_5679} says invulnerable or the entity is already dead;
     * otherwise lowers health and, at 0, calls {@code method_6078}.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_5679(world, source) || dead || health <= 0.0F) {
            return false;
        }
        // There is no armor, resistance or hurt cooldown here; Minecraft's LivingEntity lowers the
        // amount and ignores hits during the cooldown.
        method_6033(health - amount);
        if (health <= 0.0F) {
            method_6078(source);
        }
        return true;
    }

    /**
     * onDeath: drops equipment, fires Fabric's AFTER_DEATH on a server, then removes the entity
     * (players stay in the world, dead).
     */
    public void method_6078(class_1282 source) {
        if (dead) {
            return;
        }
        dead = true;
        if (method_73183() instanceof class_3218 serverWorld) {
            method_6099(serverWorld, source, source.method_5529() instanceof class_1657);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        if (!(this instanceof class_1657)) {
            // The entity is removed at once here; Minecraft removes a dead mob only after its
            // 20-tick death animation.
            method_31472();
        }
    }

    /** dropEquipment: nothing to drop by default. */
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
    }

    /** canBreatheInWater */
    public boolean method_6094() {
        return false;
    }

    /** hasInvertedHealingAndHarm: true for undead mobs. */
    public boolean method_5999() {
        return false;
    }

    // ---- status effects ----

    /** addStatusEffect: replaces any instance of the same effect. */
    public boolean method_6092(class_1293 effect) {
        // This replaces outright; Minecraft's LivingEntity upgrades an existing instance and may
        // refuse the effect.
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean hasStatusEffect(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    /** The active instance of {@code effect}, or null. */
    public class_1293 getStatusEffect(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public Collection<class_1293> getStatusEffects() {
        return Collections.unmodifiableCollection(effects.values());
    }

    // ---- rotation, hands, sight ----

    @Override
    public void method_5636(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    @Override
    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    /** getStackInHand: mobs hold nothing. */
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    /**
     * canSee: true unless a solid block lies on the segment between the two eye positions
     * (sampled every 0.1 block).
     */
    public boolean method_6057(class_1297 other) {
        if (other.method_73183() != method_73183()) {
            return false;
        }
        class_243 from = new class_243(method_23317(), method_23320(), method_23321());
        class_243 to = new class_243(other.method_23317(), other.method_23320(), other.method_23321());
        // There is no 128-block limit here, which Minecraft's canSee applies, and no raycast
        // against block shapes.
        int steps = (int) Math.ceil(from.method_1022(to) / 0.1);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = new class_2338(
                    (int) Math.floor(from.field_1352 + (to.field_1352 - from.field_1352) * t),
                    (int) Math.floor(from.field_1351 + (to.field_1351 - from.field_1351) * t),
                    (int) Math.floor(from.field_1350 + (to.field_1350 - from.field_1350) * t));
            if (method_73183().method_8320(pos).method_51367()) {
                return false;
            }
        }
        return true;
    }
}
