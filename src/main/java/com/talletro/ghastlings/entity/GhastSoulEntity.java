/*
 * Defines a tamable, gravity-free companion mob that, on the server, places itself every tick at a
 * point beside and above its owner instead of pathing, then zeroes its motion. Before each tick it
 * records its position and keeps exponentially smoothed per-axis velocities, which the getters
 * hand out for client-side interpolation. Taming with a ghast tear and owner right-clicks that
 * toggle sitting decide whether following runs, and a list of damage types plus the owner's own
 * attacks are ignored. Health changes are copied into the owner's companion item data, and on
 * death the owner's companion item, active flag and companion slots are cleared. Subclasses hook
 * in through shouldLockRotationToOwner, applyHealthForLevel and getMaxHealthForLevel.
 */
package com.talletro.ghastlings.entity;

import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.item.GhastSoulItem;
import com.talletro.ghastlings.registry.ModDataComponents;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1331;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;

/**
 * Ghast Soul - A floating ghast-like companion spirit.
 * 
 * Follows its owner by setting its position directly each tick instead of
 * using navigation.
 */
public class GhastSoulEntity extends class_1321 {
    
    /**
     * Starts at 1, and setLevel clamps every new value to 1 through GhastSoulData.MAX_LEVEL before
     * storing it.
     */
    private int level = 1;
    
    // Following offset (ghasts hover above and behind the player)
    private static final double OFFSET_UP = 1.0;
    private static final double OFFSET_BACK = 1.0;
    private static final double OFFSET_SIDE = 1.0;
    private static final double FOLLOW_SPEED = 0.5;
    
    // Cached values for smooth interpolation
    private double prevX = Double.NaN, prevY, prevZ; // NaN until the first tick
    /**
     * Each axis is updated once per tick in method_5773 and is only read through the getters
     * below.
     */
    private float smoothVelX, smoothVelY, smoothVelZ; // Smoothed velocities
    private static final float VELOCITY_SMOOTHING = 0.15f; // Exponential smoothing factor (lower = smoother)
    
    public GhastSoulEntity(class_1299<? extends class_1321> entityType, class_1937 level) {
        super(entityType, level);
        // Gravity is switched off so the body stays where followOwnerDirectly places it, since
        // nothing in following holds it up.
        this.field_6207 = new class_1331(this, 20, true);
        this.method_5875(true);
    }

    /**
     * Creates the default attributes for this mob.
     */
    public static class_5132.class_5133 createAttributes() {
        // Max health starts at 10 here; the healing and ice subclasses replace it through
        // applyHealthForLevel once setLevel is called.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 10D)
                .method_26868(class_5134.field_23720, 0.4D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23717, 48.0D);
    }

    @Override
    protected void method_5959() {
        // No AI goals - following is done by direct positioning in the tick
    }
    
    /**
     * Tames this entity for the given player.
     */
    public void method_6170(class_1657 player) {
        // Navigation is stopped and the target cleared before the tamed flags and owner are set,
        // so the mob drops any path or attack it had when it changes hands.
        this.field_6189.method_6340();
        this.method_5980(null);
        this.method_6173(true, true);
        this.method_6174(player);
    }

    @Override
    protected class_1408 method_5965(class_1937 level) {
        class_1407 nav = new class_1407(this, level);
        nav.method_70687(false);
        nav.method_6354(true);
        return nav;
    }
    
    @Override
    public void method_5773() {
        // Track movement for smooth client-side interpolation
        if (Double.isNaN(prevX)) {
            // First tick: no previous position yet, so the first delta is zero
            this.prevX = this.method_23317();
            this.prevY = this.method_23318();
            this.prevZ = this.method_23321();
        }
        // Deltas are taken between the positions at the start of consecutive ticks, so the
        // placement done by the previous tick's follow step shows up here as movement.
        float instantVelX = (float)(this.method_23317() - prevX);
        float instantVelY = (float)(this.method_23318() - prevY);
        float instantVelZ = (float)(this.method_23321() - prevZ);
        
        // Apply exponential smoothing to eliminate micro-jitter
        this.smoothVelX += (instantVelX - this.smoothVelX) * VELOCITY_SMOOTHING;
        this.smoothVelY += (instantVelY - this.smoothVelY) * VELOCITY_SMOOTHING;
        this.smoothVelZ += (instantVelZ - this.smoothVelZ) * VELOCITY_SMOOTHING;
        
        // The snapshot is taken before both the base tick and the follow step, so next tick's
        // delta includes the movement from both.
        this.prevX = this.method_23317();
        this.prevY = this.method_23318();
        this.prevZ = this.method_23321();
        
        // Following runs after the base tick, so the position it sets is the last one written this
        // tick.
        super.method_5773();
        
        // Server-side direct teleportation following
        if (!this.method_73183().method_8608() && this.method_6181() && !this.method_24345()) {
            class_1309 owner = this.method_35057();
            if (owner != null) {
                followOwnerDirectly(owner);
            }
        }
    }
    
    /**
     * Directly teleports to a position behind the owner.
     */
    private void followOwnerDirectly(class_1309 owner) {
        // Get owner's rotation
        double ownerYaw = Math.toRadians(owner.method_36454());
        
        // Calculate offset position (behind and above based on owner's facing)
        double backX = Math.sin(ownerYaw) * OFFSET_BACK;
        // With the owner's yaw at 0, back is (0, -1) and side is (1, 0), so the target is the
        // owner's position plus 1 on X and -1 on Z; at yaw 90, back is (1, 0) and side is (0, 1),
        // giving +1 on X and +1 on Z.
        double backZ = -Math.cos(ownerYaw) * OFFSET_BACK;
        double rightX = Math.cos(ownerYaw) * OFFSET_SIDE;
        double rightZ = Math.sin(ownerYaw) * OFFSET_SIDE;
        
        // Calculate target position
        double targetX = owner.method_23317() + backX + rightX;
        // Height is the owner's Y plus the owner's eye height plus OFFSET_UP; after placing,
        // motion is reset to zero so nothing carries the mob off the spot before the next tick.
        double targetY = owner.method_23318() + owner.method_5751() + OFFSET_UP;
        double targetZ = owner.method_23321() + backZ + rightZ;
        
        // Direct teleportation - instant movement
        this.method_5814(targetX, targetY, targetZ);

        // Each rotation setter and its paired field get the owner's yaw, so every stored facing
        // agrees and no turn is blended between ticks; the ice subclass turns this off while it
        // holds a target.
        if (shouldLockRotationToOwner()) {
            float ownerYawDegrees = owner.method_36454();
            this.method_36456(ownerYawDegrees);
            this.field_5982 = ownerYawDegrees;
            this.method_5636(ownerYawDegrees);
            this.field_6220 = ownerYawDegrees;
            this.method_5847(ownerYawDegrees);
            this.field_6259 = ownerYawDegrees;
        }
        
        // Reset velocity
        this.method_18799(class_243.field_1353);
    }

    /**
     * Read by followOwnerDirectly on every follow step; returning false leaves facing to the
     * subclass.
     */
    protected boolean shouldLockRotationToOwner() {
        return true;
    }

    /**
     * Get smoothed X velocity for client-side frame interpolation.
     */
    public float getVelocityX() { return smoothVelX; }
    
    /**
     * Get smoothed Y velocity for client-side frame interpolation.
     */
    public float getVelocityY() { return smoothVelY; }
    
    /**
     * Get smoothed Z velocity for client-side frame interpolation.
     */
    public float getVelocityZ() { return smoothVelZ; }

    @Override
    public boolean method_6481(class_1799 itemStack) {
        // Matches the same item that method_5992 uses for taming.
        return itemStack.method_31574(class_1802.field_8070);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        
        // Right-click with Ghast Tear to tame
        if (!this.method_6181() && itemStack.method_31574(class_1802.field_8070)) {
            // The tear is used up unless the player's abilities have the creative flag set.
            if (!player.method_31549().field_7477) {
                itemStack.method_7934(1);
            }
            
            // Tame the entity
            this.method_6170(player);
            // A freshly tamed soul is made to stand, so following starts on the next server tick.
            this.method_24346(false);
            return class_1269.field_5812;
        }
        
        // Right-click when tamed to toggle sit/follow
        if (this.method_6181() && this.method_6171(player)) {
            // Any owner right-click flips sitting, which also switches following on or off in
            // method_5773; the taming click returns earlier and never toggles.
            this.method_24346(!this.method_24345());
            return class_1269.field_5812;
        }
        
        // Untamed clicks without a tear and clicks from anyone but the owner fall through to the
        // base handling.
        return super.method_5992(player, hand);
    }

    // Ghast doesn't breed
    @Override
    @Nullable
    public class_1296 method_5613(class_3218 level, class_1296 otherParent) {
        return null;
    }
    
    // Level management
    public int getLevel() {
        return this.level;
    }
    
    public void setLevel(int level) {
        // setLevel(0) stores 1, and a value above GhastSoulData.MAX_LEVEL stores that maximum;
        // health is then reapplied, which does nothing here and resets max and current health in
        // the healing and ice subclasses.
        this.level = Math.max(1, Math.min(GhastSoulData.MAX_LEVEL, level));
        applyHealthForLevel();
    }

    protected void applyHealthForLevel() {
    }

    protected float getMaxHealthForLevel(int level) {
        // Level 1 gives 20 and level 3 gives 30: 15 plus 5 per level.
        return 15.0f + (level * 5.0f);
    }
    
    @Override
    public boolean method_5679(class_3218 level, class_1282 source) {
        // Basic damage prevention
        if (source.method_49708(class_8111.field_42345) || source.method_49708(class_8111.field_42342)
            || source.method_49708(class_8111.field_42335) || source.method_49708(class_8111.field_42337)
            || source.method_49708(class_8111.field_42338) || source.method_49708(class_8111.field_42339)
            || source.method_49708(class_8111.field_42340) || source.method_49708(class_8111.field_42341)
            || source.method_49708(class_8111.field_42344) || source.method_49708(class_8111.field_42353)
            || source.method_49708(class_8111.field_42354) || source.method_49708(class_8111.field_42343)) {
            // Returning true marks the source as one this mob ignores; any other source goes on to
            // the owner check.
            return true; // Protected from these damage types
        }

        // The owner cannot hurt their own ghast soul
        class_1297 attacker = source.method_5529();
        // Only applies once tamed and only to an attacker that is a living entity.
        if (attacker != null && this.method_6181() && attacker instanceof class_1309 livingAttacker) {
            if (this.method_6171(livingAttacker)) {
                return true;
            }
        }

        return super.method_5679(level, source);
    }
    
    @Override
    public boolean method_6094() {
        return true;
    }
    
    // Air supply always reports as full
    @Override
    public int method_5669() {
        return this.method_5748();
    }
    
    @Override
    public boolean method_5862() {
        return false;
    }
    
    @Override
    public boolean method_5809() {
        return false;
    }

    protected void syncHealthToItem() {
        class_1309 owner = this.method_35057();
        if (owner instanceof class_1657 player && player instanceof ICompanionPlayer companionPlayer) {
            class_1799 soulItem = companionPlayer.ghastlings$getCompanionItem();
            if (!soulItem.method_7960() && soulItem.method_7909() instanceof GhastSoulItem) {
                GhastSoulData data = soulItem.method_58694(ModDataComponents.GHAST_SOUL_DATA);
                if (data != null) {
                    // The cast drops the fraction, so 17.6 health is stored as 17.
                    int newHealth = (int) this.method_6032();
                    // The item is only rewritten when the whole-number health differs, so hits
                    // that truncate to the same value leave the component alone.
                    if (newHealth != data.currentHealth()) {
                        soulItem.method_57379(ModDataComponents.GHAST_SOUL_DATA, data.withHealth(newHealth));
                    }
                }
            }
        }
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        boolean result = super.method_64397(level, source, amount);
        // Syncing happens only when the hit landed and the mob survived; a killing blow goes
        // through method_6078, which clears the item instead.
        if (result && this.method_5805()) {
            syncHealthToItem();
        }
        return result;
    }
    
    @Override
    public void method_6078(class_1282 damageSource) {
        // Clear companion state when ghast soul dies
        class_1309 owner = this.method_35057();
        if (owner instanceof class_1657 player && player instanceof ICompanionPlayer companionPlayer) {
            // Clear the companion data
            companionPlayer.ghastlings$setCompanionItem(class_1799.field_8037);
            companionPlayer.ghastlings$setCompanionActive(false);
            
            // Clear inventory slot
            if (player.field_7512 != null) {
                // Only the first companion slot in the open container is emptied, and then the
                // loop stops.
                for (var slot : player.field_7512.field_7761) {
                    if (slot instanceof CompanionSlot) {
                        slot.method_7673(class_1799.field_8037);
                        break;
                    }
                }
            }
            // The player's own inventory container is searched separately, because it can differ
            // from the open one.
            if (player.field_7498 != null) {
                for (var slot : player.field_7498.field_7761) {
                    if (slot instanceof CompanionSlot) {
                        slot.method_7673(class_1799.field_8037);
                        break;
                    }
                }
            }
            
            // Send death message
            if (!player.method_73183().method_8608()) {
                // Sent only from the server side.
                player.method_7353(
                    class_2561.method_43470("Your Ghast Soul has perished!")
                        .method_27692(class_124.field_1061),
                    true // Show as action bar message
                );
            }
        }
        
        // The base death handling runs last, after the owner's companion state is already cleared.
        super.method_6078(damageSource);
    }
}
