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

/**
 * Healing Ghast Soul item whose max health depends on its soul level.
 */
public class HealingGhastSoulItem extends GhastSoulItem {

    public HealingGhastSoulItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Overrides the fixed base maximum. The inherited current-health default, heal clamping and
     * durability bar all go through this, so they scale with the level.
     */
    @Override
    public int getMaxHealth(class_1799 stack) {
        GhastSoulData data = stack.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        int level = data != null ? data.level() : 1;
        return GhastSoulData.getMaxHealthForPoweredSoul(level);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> tooltipAdder, class_1836 tooltipFlag) {
        super.method_67187(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);

        GhastSoulData data = stack.method_58694(ModDataComponents.GHAST_SOUL_DATA);
        int level = data != null ? data.level() : 1;

        tooltipAdder.accept(class_2561.method_43470("Soul Level " + toRoman(level)).method_27692(class_124.field_1080));
        tooltipAdder.accept(class_2561.method_43473());
        tooltipAdder.accept(class_2561.method_43470("When equipped:").method_27692(class_124.field_1080));

        // Levels 1–4 get the basic heal text. Level 5, and any value outside 1–4 such as 0 or 8,
        // gets the protection text.
        String desc = switch (level) {
            case 1, 2, 3, 4 -> "Heals you when low on health";
            default -> "Heals you and grants protection";
        };
        tooltipAdder.accept(class_2561.method_43470(" " + desc).method_27692(class_124.field_1078));
    }

    /**
     * Gives numerals for 1 through 5 and plain digits for any other value, so 6 shows as "6".
     */
    private String toRoman(int num) {
        return switch (num) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(num);
        };
    }
}
