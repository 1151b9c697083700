/*
 * Adds a fixed tooltip to an item shown as a soul smithing template that grants wither abilities.
 * The text never depends on the stack or any component, so every stack shows the same lines.
 */
package com.talletro.ghastlings.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class WitherEssenceItem extends class_1792 {
    public WitherEssenceItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The parent's tooltip lines come first, and the six fixed lines follow in order after
        // them.
        super.method_67187(stack, context, displayComponent, textConsumer, type);
        textConsumer.accept(class_2561.method_43470("Soul Smithing Template").method_27692(class_124.field_1080));
        // A bare method_43473 entry sits between the header line and the usage block.
        textConsumer.accept(class_2561.method_43473());
        // Label lines use field_1080, while detail lines are indented by a leading space and use
        // field_1078.
        textConsumer.accept(class_2561.method_43470("Applies to:").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470(" Soul").method_27692(class_124.field_1078));
        textConsumer.accept(class_2561.method_43470("When Applied:").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470(" Grants wither abilities").method_27692(class_124.field_1078));
    }
}
