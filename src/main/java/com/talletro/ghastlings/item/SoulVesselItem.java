/*
 * Declares an item type that adds nothing beyond what class_1792 already provides.
 */
package com.talletro.ghastlings.item;

import net.minecraft.class_1792;

public class SoulVesselItem extends class_1792 {
    public SoulVesselItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
