package com.talletro.ghastlings.mixin.client;

import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.registry.ModItems;
import com.talletro.ghastlings.screen.EssenceSlot;
import com.talletro.ghastlings.screen.SoulSlot;
import com.talletro.ghastlings.screen.SoulSmithingTableMenu;

import net.minecraft.class_10799;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders custom icons over empty companion, soul and essence slots.
 */
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin<T extends class_1703> {
    
    /**
     * Shadowed for matching the target class; no code in this mixin reads it.
     */
    @Shadow
    protected class_1735 field_2787;
    
    @Shadow
    public abstract T method_17577();
    
    @Unique
    private static final class_2960 SOUL_SLOT_ICON = 
        class_2960.method_60655("ghastlings", "textures/gui/soul_slot_icon.png");
    
    @Unique
    private static final class_2960 ESSENCE_SLOT_ICON = 
        class_2960.method_60655("ghastlings", "textures/gui/essence_slot_icon.png");
    
    @Unique
    private static final class_2960 HEAD_SLOT_ICON = 
        class_2960.method_60655("ghastlings", "textures/gui/head_slot_icon.png");
    
    /**
     * Icons are drawn 16 by 16 from a texture that is also 16 by 16, so the whole image is used at
     * its own scale.
     */
    @Unique
    private static final int ICON_SIZE = 16;
    
    @Unique
    private static final int TEXTURE_SIZE = 16;
    
    /**
     * Intercepts slot rendering to add custom icons for empty slots.
     */
    @Inject(method = "method_2385", at = @At("HEAD"), cancellable = true)
    private void ghastlings$onRenderSlot(class_332 guiGraphics, class_1735 slot, int mouseX, int mouseY, CallbackInfo ci) {
        // Handle companion slot (inventory)
        if (slot instanceof CompanionSlot) {
            // Cancelled so the vanilla slot rendering does not also draw over the custom icon or
            // item.
            renderCustomSlot(guiGraphics, slot, SOUL_SLOT_ICON);
            ci.cancel();
            return;
        }
        
        // Handle soul slot (smithing table)
        if (slot instanceof SoulSlot) {
            renderCustomSlot(guiGraphics, slot, SOUL_SLOT_ICON);
            ci.cancel();
            return;
        }
        
        // Handle essence slot (smithing table)
        if (slot instanceof EssenceSlot) {
            // Determine which icon to use based on soul slot contents
            class_2960 icon = getEssenceSlotIcon();
            if (icon != null) {
                renderCustomSlot(guiGraphics, slot, icon);
            } else {
                // If no specific icon, render slot normally
                if (slot.method_7681()) {
                    // Draws the item and then its count or decorations at the slot's menu-relative
                    // position.
                    guiGraphics.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
                    guiGraphics.method_51431(class_310.method_1551().field_1772, slot.method_7677(), slot.field_7873, slot.field_7872);
                }
            }
            // Vanilla rendering is cancelled for essence slots in every case, including when the
            // slot is empty and no icon applies.
            ci.cancel();
            return;
        }
    }
    
    /**
     * Determines which icon to show in the essence slot based on soul slot contents.
     */
    @Unique
    private class_2960 getEssenceSlotIcon() {
        // Any menu other than SoulSmithingTableMenu gets the plain essence icon regardless of
        // contents.
        T menu = this.method_17577();
        
        // Check if this is a SoulSmithingTableMenu
        if (!(menu instanceof SoulSmithingTableMenu)) {
            return ESSENCE_SLOT_ICON; // Default icon
        }
        
        // Relies on the soul slot being index 0 of the soul smithing table menu.
        class_1735 soulSlot = menu.method_7611(0); // Soul slot is index 0
        if (soulSlot == null || !soulSlot.method_7681()) {
            return null; // No icon if soul slot is empty
        }
        
        class_1799 soulStack = soulSlot.method_7677();
        
        // Show head icon for soul vessel
        if (soulStack.method_31574(ModItems.SOUL_VESSEL)) {
            return HEAD_SLOT_ICON;
        }
        
        // Show essence icon for all ghast souls
        if (soulStack.method_31574(ModItems.GHAST_SOUL)
            || soulStack.method_31574(ModItems.FIRE_GHAST_SOUL)
            || soulStack.method_31574(ModItems.LIGHTNING_GHAST_SOUL)
            || soulStack.method_31574(ModItems.HEALING_GHAST_SOUL)
            || soulStack.method_31574(ModItems.WIND_GHAST_SOUL)
            || soulStack.method_31574(ModItems.ICE_GHAST_SOUL)
            || soulStack.method_31574(ModItems.POISON_GHAST_SOUL)
            || soulStack.method_31574(ModItems.WATER_GHAST_SOUL)
            || soulStack.method_31574(ModItems.WITHER_GHAST_SOUL)
            || soulStack.method_31574(ModItems.ENDER_GHAST_SOUL)) {
            return ESSENCE_SLOT_ICON;
        }
        
        // Any other item in the soul slot leaves the essence slot with no icon.
        return null; // No icon for unknown items
    }
    
    /**
     * Renders a custom slot with our icon overlay.
     */
    @Unique
    private void renderCustomSlot(class_332 guiGraphics, class_1735 slot, class_2960 emptyIcon) {
        // Slot coordinates are relative to the menu; the caller's drawing state is expected to be
        // translated to the screen origin already.
        int x = slot.field_7873;
        int y = slot.field_7872;
        
        if (slot.method_7681()) {
            // Slot has an item, render it normally
            guiGraphics.method_51427(slot.method_7677(), x, y);
            guiGraphics.method_51431(class_310.method_1551().field_1772, slot.method_7677(), x, y);
        } else {
            // Slot is empty, render our custom icon
            guiGraphics.method_25290(class_10799.field_56883, emptyIcon, x, y, 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
        }
    }
}
