/*
 * Stops method_6170 on class_1321 before it runs, but only when the instance is a GhastSoulEntity.
 * Every other subclass runs it normally.
 */
package com.talletro.ghastlings.mixin;

import com.talletro.ghastlings.entity.GhastSoulEntity;

import net.minecraft.class_1321;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1321.class)
public class TamableAnimalMixin {

    @Inject(method = "method_6170", at = @At("HEAD"), cancellable = true)
    private void ghastlings$blockGhastSoulTameAdvancement(class_1657 player, CallbackInfo ci) {
        // The cast through Object is needed because the compiler treats the mixin's own type as
        // unrelated to GhastSoulEntity.
        if ((Object) this instanceof GhastSoulEntity) {
            ci.cancel();
        }
    }
}
