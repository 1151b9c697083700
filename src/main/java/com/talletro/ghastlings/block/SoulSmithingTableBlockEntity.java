/*
 * Stores the three stacks of a soul smithing table (soul, essence and a computed result) and acts
 * as both the inventory and the menu provider for SoulSmithingTableMenu. Slot writes through
 * method_5447 mark the entity changed and rerun updateResult, so the result follows the current
 * soul and essence. updateResult takes the first recipe that fits: a vessel becomes a plain ghast
 * soul, a ghast soul plus an element essence becomes that element's soul with the same data, and
 * an element soul plus soul essence becomes a leveled copy. onTakeResult then spends one soul and
 * one essence and recomputes.
 */
package com.talletro.ghastlings.block;

import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.item.GhastSoulItem;
import com.talletro.ghastlings.registry.ModBlockEntities;
import com.talletro.ghastlings.registry.ModDataComponents;
import com.talletro.ghastlings.registry.ModItems;
import com.talletro.ghastlings.screen.SoulSmithingTableMenu;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3914;

import org.jetbrains.annotations.Nullable;

/**
 * Because one object is both container and menu factory, each menu it creates is handed this same
 * entity as its inventory.
 */
public class SoulSmithingTableBlockEntity extends class_2586 implements class_1263, class_3908 {

    // Slot 0: Soul to upgrade
    // Slot 1: Upgrade ingredient (essence)
    // Slot 2: Result
    private class_1799 soulSlot = class_1799.field_8037;
    private class_1799 essenceSlot = class_1799.field_8037;
    /**
     * A preview derived from the two input slots; updateResult overwrites it and saving skips it.
     */
    private class_1799 resultSlot = class_1799.field_8037;

    public SoulSmithingTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SOUL_SMITHING_TABLE, pos, state);
    }

    @Override
    public class_2561 method_5476() {
        // Same TITLE the block's menu factory uses, so the name matches however the menu is
        // opened.
        return SoulSmithingTableBlock.TITLE;
    }

    @Override
    public @Nullable class_1703 createMenu(int syncId, class_1661 playerInventory,
            class_1657 player) {
        // Every opening builds a fresh menu over this one entity, so players who open the same
        // table at once share and change the same three slots.
        return new SoulSmithingTableMenu(syncId, playerInventory, this,
                class_3914.method_17392(this.field_11863, this.field_11867));
    }

    @Override
    public int method_5439() {
        // Three slots, indices 0 to 2, matching the switches in method_5438 and method_5447.
        return 3;
    }

    @Override
    public boolean method_5442() {
        // A result never stands alone here: every write path and the load path run updateResult,
        // which clears the result while the soul is empty.
        return soulSlot.method_7960() && essenceSlot.method_7960() && resultSlot.method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Indices outside 0 to 2 give the empty constant instead of throwing. The stored stack
        // itself is returned, so changing it in place bypasses updateResult until the next slot
        // write.
        return switch (slot) {
            case 0 -> soulSlot;
            case 1 -> essenceSlot;
            case 2 -> resultSlot;
            default -> class_1799.field_8037;
        };
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Works on the stored stack: the taken part is returned, and what is left is written back
        // through method_5447, which recomputes the result. Taking from slot 2 this way consumes
        // no inputs; spending them is left to onTakeResult.
        class_1799 stack = method_5438(slot);
        if (!stack.method_7960()) {
            class_1799 removed = stack.method_7971(amount);
            method_5447(slot, stack.method_7960() ? class_1799.field_8037 : stack);
            return removed;
        }
        // An already empty slot yields the empty constant and leaves the entity unmarked.
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Hands back the whole stored stack; writing the empty constant after it clears the result
        // too when the slot was the soul slot.
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // An unknown index changes no field, yet the entity is still marked changed and the result
        // recomputed.
        switch (slot) {
            case 0 -> soulSlot = stack;
            case 1 -> essenceSlot = stack;
            case 2 -> resultSlot = stack;
        }
        method_5431();
        // Runs after writes to slot 2 as well, so a stack placed into the result slot is replaced
        // straight away by whatever the inputs give.
        updateResult();
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // The result is not saved: it is recomputed from these two when read back.
        view.method_71468("Soul", class_1799.field_49266, soulSlot);
        view.method_71468("Essence", class_1799.field_49266, essenceSlot);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        // An absent entry loads as the empty constant instead of failing.
        soulSlot = view.method_71426("Soul", class_1799.field_49266).orElse(class_1799.field_8037);
        essenceSlot = view.method_71426("Essence", class_1799.field_49266).orElse(class_1799.field_8037);
        // Rebuilds the result that the save leaves out, so a reloaded table shows the same preview
        // as before.
        updateResult();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        // Sets the fields directly rather than through method_5447, so nothing is marked or
        // recomputed; the cleared state already needs an empty result.
        soulSlot = class_1799.field_8037;
        essenceSlot = class_1799.field_8037;
        resultSlot = class_1799.field_8037;
    }

    /**
     * Stops at the first recipe that fits, and any other pairing leaves the result empty. Each
     * branch reads GHAST_SOUL_DATA from the soul and falls back to GhastSoulData.DEFAULT when the
     * component is absent. Upgrades build a new stack of the target soul item carrying that data
     * unchanged, while level-ups copy the soul stack and replace only its data with levelUp().
     */
    public void updateResult() {
        // No upgrade without a soul
        if (soulSlot.method_7960()) {
            // Covers the case where the soul slot is emptied, for example by method_5441, so no
            // stale result lingers.
            resultSlot = class_1799.field_8037;
            return;
        }

        // A soul that is not at full health can't be upgraded
        if (soulSlot.method_7909() instanceof GhastSoulItem soulItem && !soulItem.isFullHealth(soulSlot)) {
            resultSlot = class_1799.field_8037;
            return;
        }

        // Soul Vessel + ingredient -> Ghast Soul
        if (soulSlot.method_31574(ModItems.SOUL_VESSEL)
                && essenceSlot.method_31574(class_1802.field_59711)) {
            // The vessel recipe ignores any data on the vessel and starts the new soul from
            // DEFAULT.
            class_1799 newGhastSoul = new class_1799(ModItems.GHAST_SOUL);
            newGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, GhastSoulData.DEFAULT);
            resultSlot = newGhastSoul;
            return;
        }

        // Fire Upgrade: Ghast Soul + Fire Essence -> Fire Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.FIRE_ESSENCE)) {
            // Element upgrades keep whatever data the plain soul already had, so a soul leveled
            // before its upgrade keeps that progress.
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;

            // A fresh stack of the fire soul item, so only the data component carries over from
            // the input, not other components.
            class_1799 fireGhastSoul = new class_1799(ModItems.FIRE_GHAST_SOUL);
            fireGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = fireGhastSoul;
            return;
        }

        // Fire Soul Level Up: Fire Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.FIRE_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // When canLevelUp() is false this branch falls through, and since no later branch
            // matches a fire soul, the result ends up empty.
            if (currentData.canLevelUp()) {
                // The copied stack keeps the same soul item and its other components; only the
                // data is swapped for the leveled value.
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Lightning Upgrade: Ghast Soul + Lightning Essence -> Lightning Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.LIGHTNING_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Built the same way as the fire upgrade: new lightning soul item, old data kept as it
            // was.
            class_1799 lightningGhastSoul = new class_1799(ModItems.LIGHTNING_GHAST_SOUL);
            lightningGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = lightningGhastSoul;
            return;
        }

        // Lightning Soul Level Up: Lightning Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.LIGHTNING_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A lightning soul whose data can level gets a leveled copy; one that can't falls
            // through to the empty result at the end.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Healing Upgrade: Ghast Soul + Healing Essence -> Healing Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.HEALING_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A new healing soul stack carries the plain soul's data unchanged.
            class_1799 healingGhastSoul = new class_1799(ModItems.HEALING_GHAST_SOUL);
            healingGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = healingGhastSoul;
            return;
        }

        // Healing Soul Level Up: Healing Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.HEALING_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Same rule as the other level-ups: a false canLevelUp() gives no result rather than
            // an unchanged copy.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Wind Upgrade: Ghast Soul + Wind Essence -> Wind Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.WIND_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A new wind soul stack carries the plain soul's data unchanged.
            class_1799 windGhastSoul = new class_1799(ModItems.WIND_GHAST_SOUL);
            windGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = windGhastSoul;
            return;
        }

        // Wind Soul Level Up: Wind Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.WIND_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Wind souls level only while canLevelUp() holds; otherwise the table shows no result.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Ice Upgrade: Ghast Soul + Ice Essence -> Ice Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.ICE_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A new ice soul stack carries the plain soul's data unchanged.
            class_1799 iceGhastSoul = new class_1799(ModItems.ICE_GHAST_SOUL);
            iceGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = iceGhastSoul;
            return;
        }

        // Ice Soul Level Up: Ice Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.ICE_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Ice souls level only while canLevelUp() holds; otherwise the table shows no result.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Poison Upgrade: Ghast Soul + Poison Essence -> Poison Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.POISON_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A new poison soul stack carries the plain soul's data unchanged.
            class_1799 poisonGhastSoul = new class_1799(ModItems.POISON_GHAST_SOUL);
            poisonGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = poisonGhastSoul;
            return;
        }

        // Poison Soul Level Up: Poison Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.POISON_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Poison souls level only while canLevelUp() holds; otherwise the table shows no
            // result.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Water Upgrade: Ghast Soul + Water Essence -> Water Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.WATER_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A new water soul stack carries the plain soul's data unchanged.
            class_1799 waterGhastSoul = new class_1799(ModItems.WATER_GHAST_SOUL);
            waterGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = waterGhastSoul;
            return;
        }

        // Water Soul Level Up: Water Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.WATER_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Water souls level only while canLevelUp() holds; otherwise the table shows no
            // result.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Wither Upgrade: Ghast Soul + Wither Essence -> Wither Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.WITHER_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A new wither soul stack carries the plain soul's data unchanged.
            class_1799 witherGhastSoul = new class_1799(ModItems.WITHER_GHAST_SOUL);
            witherGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = witherGhastSoul;
            return;
        }

        // Wither Soul Level Up: Wither Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.WITHER_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Wither souls level only while canLevelUp() holds; otherwise the table shows no
            // result.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // Ender Upgrade: Ghast Soul + Ender Essence -> Ender Ghast Soul
        if (soulSlot.method_31574(ModItems.GHAST_SOUL)
                && essenceSlot.method_31574(ModItems.ENDER_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // A new ender soul stack carries the plain soul's data unchanged.
            class_1799 enderGhastSoul = new class_1799(ModItems.ENDER_GHAST_SOUL);
            enderGhastSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData);
            resultSlot = enderGhastSoul;
            return;
        }

        // Ender Soul Level Up: Ender Ghast Soul + Soul Essence -> next level
        if (soulSlot.method_31574(ModItems.ENDER_GHAST_SOUL) && essenceSlot.method_31574(ModItems.SOUL_ESSENCE)) {
            GhastSoulData currentData = soulSlot
                    .method_58694(ModDataComponents.GHAST_SOUL_DATA);
            if (currentData == null)
                currentData = GhastSoulData.DEFAULT;
            // Ender souls level only while canLevelUp() holds; otherwise the table shows no
            // result.
            if (currentData.canLevelUp()) {
                class_1799 newSoul = soulSlot.method_7972();
                newSoul.method_57379(ModDataComponents.GHAST_SOUL_DATA, currentData.levelUp());
                resultSlot = newSoul;
                return;
            }
        }

        // No valid upgrade
        resultSlot = class_1799.field_8037;
    }

    /**
     * Called when the result is taken, and acts only while a result is present. One soul and one
     * essence are removed: with 3 soul vessels and 4 dried ghasts, 2 and 3 remain. The player
     * argument is not used.
     */
    public void onTakeResult(class_1657 player) {
        // With no result present the call does nothing, so a take with an empty result spends no
        // inputs.
        if (!resultSlot.method_7960()) {
            // Consume the soul and essence
            soulSlot.method_7934(1);
            // A used-up soul stack is set to the empty constant.
            if (soulSlot.method_7960()) {
                soulSlot = class_1799.field_8037;
            }
            // The essence is reduced after the soul, and an emptied stack is swapped for the empty
            // constant the same way.
            essenceSlot.method_7934(1);
            if (essenceSlot.method_7960()) {
                essenceSlot = class_1799.field_8037;
            }
            // Recomputed from what is left, so leftover ingredients show their next result.
            updateResult();
            // Needed because the count changes above edit the stacks in place and bypass
            // method_5447, which would otherwise mark the entity changed.
            method_5431();
        }
    }
}
