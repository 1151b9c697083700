/*
 * Defines a soul item whose maximum health and tooltip both follow a level read from the stack's
 * GHAST_SOUL_DATA component. Both overrides fall back to level 1 when that component is absent, so
 * a stack without data reports and displays level-one values.
 */
package com.talletro.ghastlings.item;

import com.talletro.ghastlings.component.GhastSoulData;
import com.talletro.ghastlings.registry.ModDataComponents;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class WitherGhastSoulItem extends GhastSoulItem {
    public WitherGhastSoulItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int getMaxHealth(class_1799 stack) {
        // Health comes from GhastSoulData.getMaxHealthForPoweredSoul for the stored level,
        // replacing whatever the parent GhastSoulItem would return.
        GhastSoulData data = stack.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        int level = data != null ? data.level() : 1;
        return GhastSoulData.getMaxHealthForPoweredSoul(level);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The parent's lines are added first, and the soul lines below are appended after them in
        // a fixed order.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
        GhastSoulData data = stack.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        int level = data != null ? data.level() : 1;
        textConsumer.accept(class_2561.method_43470("Soul Level " + toRoman(level)).method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43473());
        textConsumer.accept(class_2561.method_43470("When equipped:").method_27692(class_124.field_1080));
        // Levels 1 to 4 share the plain wither text. Any other value, such as 5 and above, 0 or a
        // negative, gets the decaying text.
        String desc = switch (level) {
            case 1, 2, 3, 4 -> "Inflicts wither on enemies";
            default -> "Inflicts decaying wither on enemies";
        };
        textConsumer.accept(class_2561.method_43470(" " + desc).method_27692(class_124.field_1078));
    }

    /**
     * Maps 1 to 5 to numerals. Any other int falls back to its decimal form, so level 8 shows as
     * "Soul Level 8".
     */
    private String toRoman(int n) {
        return switch (n) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(n);
        };
    }
}
