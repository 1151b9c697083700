/*
 * Gives each class_1657 instance a companion item and an active flag, read and written only
 * through the ICompanionPlayer methods. The setters store whatever they are given, so callers must
 * keep the two values consistent.
 */
package com.talletro.ghastlings.mixin;

import com.talletro.ghastlings.companion.ICompanionPlayer;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1657.class)
public abstract class CompanionPlayerMixin implements ICompanionPlayer {

    @Unique
    private class_1799 ghastlings$companionItem = class_1799.field_8037;

    @Unique
    private boolean ghastlings$companionActive = false;

    @Override
    public class_1799 ghastlings$getCompanionItem() {
        return this.ghastlings$companionItem;
    }

    @Override
    public void ghastlings$setCompanionItem(class_1799 stack) {
        this.ghastlings$companionItem = stack;
    }

    @Override
    public boolean ghastlings$isCompanionActive() {
        return this.ghastlings$companionActive;
    }

    @Override
    public void ghastlings$setCompanionActive(boolean active) {
        this.ghastlings$companionActive = active;
    }
}
