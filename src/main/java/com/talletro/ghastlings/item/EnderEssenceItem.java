/*
 * Adds a tooltip to an item that otherwise behaves like the base item. The tooltip is six fixed
 * lines: a label, a blank spacer, then two heading-and-detail pairs saying it applies to a soul
 * and grants teleportation.
 */
package com.talletro.ghastlings.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Special item for applying Ender Smithing Template to souls.
 */
public class EnderEssenceItem extends class_1792 {

    public EnderEssenceItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> tooltipAdder, class_1836 tooltipFlag) {
        // The base tooltip lines are added first, so these six always follow them in this order.
        super.method_67187(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);

        tooltipAdder.accept(class_2561.method_43470("Soul Smithing Template").method_27692(class_124.field_1080));
        // An empty text entry serves as a blank spacer line between the label and the headings.
        tooltipAdder.accept(class_2561.method_43473());
        tooltipAdder.accept(class_2561.method_43470("Applies to:").method_27692(class_124.field_1080));
        tooltipAdder.accept(class_2561.method_43470(" Soul").method_27692(class_124.field_1078));
        tooltipAdder.accept(class_2561.method_43470("When Applied:").method_27692(class_124.field_1080));
        tooltipAdder.accept(class_2561.method_43470(" Grants teleportation abilities").method_27692(class_124.field_1078));
    }
}
