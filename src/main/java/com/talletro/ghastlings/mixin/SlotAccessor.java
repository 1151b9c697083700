/*
 * Generates setters for two position fields of class_1735. @Mutable allows writes to them even
 * though the fields are final, so slots can be repositioned after construction.
 */
package com.talletro.ghastlings.mixin;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1735.class)
public interface SlotAccessor {
    @Accessor("field_7873")
    @Mutable
    void ghastlings$setX(int x);

    @Accessor("field_7872")
    @Mutable
    void ghastlings$setY(int y);
}
