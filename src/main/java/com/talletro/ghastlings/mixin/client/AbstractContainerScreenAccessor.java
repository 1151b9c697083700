/*
 * Exposes class_465's field_2776 and field_2800 as getters, giving other mixins the screen's left
 * and top positions.
 */
package com.talletro.ghastlings.mixin.client;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    
    @Accessor("field_2776")
    int getLeftPos();
    
    @Accessor("field_2800")
    int getTopPos();
}
