/*
 * Mixin into the inventory screen that pins the companion slot to fixed coordinates and draws a
 * background behind it. When method_25426 finishes, every menu slot that is both a CompanionSlot
 * and a SlotAccessor is moved to 77,8. When method_2389 finishes, an 18 by 18 texture is drawn at
 * 76,7 relative to the screen's field_2776 and field_2800 offsets.
 */
package com.talletro.ghastlings.mixin.client;

import com.talletro.ghastlings.companion.CompanionSlot;
import com.talletro.ghastlings.mixin.SlotAccessor;

import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds visual feedback for the companion slot in the player's inventory.
 * Also ensures correct companion slot position when the screen is initialized.
 */
@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_465<class_1723> {
    
    @Unique
    private static final class_2960 SOUL_SLOT_BG =
        class_2960.method_60655("ghastlings", "textures/gui/soul_slot.png");
    
    /**
     * The background starts one pixel left of and above the slot's 77,8 position, so its 18 pixels
     * span 76 to 93 and frame the slot.
     */
    @Unique
    private static final int SLOT_BG_X = 76;
    
    @Unique
    private static final int SLOT_BG_Y = 7;
    
    @Unique
    private static final int SLOT_SIZE = 18;
    
    @Unique
    private static final int TEXTURE_SIZE = 18;
    
    /**
     * Matches the class_465 constructor so the mixin can extend it and use inherited members such
     * as method_17577.
     */
    public InventoryScreenMixin(class_1723 menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }
    
    /**
     * Ensure companion slot is always at correct coordinates after screen initialization.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void ghastlings$restoreSlotPosition(CallbackInfo ci) {
        for (class_1735 slot : this.method_17577().field_7761) {
            if (slot instanceof CompanionSlot && slot instanceof SlotAccessor accessor) {
                // Runs at TAIL, so these values override any position set earlier during
                // method_25426.
                accessor.ghastlings$setX(77);
                accessor.ghastlings$setY(8);
            }
        }
    }
    
    /**
     * Render the custom soul slot background at the companion slot position.
     */
    @Inject(method = "method_2389", at = @At("TAIL"))
    private void ghastlings$renderCompanionSlotBg(class_332 guiGraphics, float partialTick,
                                                  int mouseX, int mouseY, CallbackInfo ci) {
        int x = this.field_2776 + SLOT_BG_X;
        int y = this.field_2800 + SLOT_BG_Y;
        
        // UV starts at 0,0 and the 18 by 18 drawn region equals the 18 by 18 texture size, so the
        // whole texture is drawn once at 1:1 scale.
        guiGraphics.method_25290(
            class_10799.field_56883,
            SOUL_SLOT_BG,
            x, y,
            0.0F, 0.0F,
            SLOT_SIZE, SLOT_SIZE,
            TEXTURE_SIZE, TEXTURE_SIZE
        );
    }
}
