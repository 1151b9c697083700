// Stand-in for Minecraft's ItemEntry (class_77): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.function.Consumer;

/** Yields one stack of an item. */
public class class_77 extends class_85 {
    private final class_1792 item;

    class_77(class_1792 item) {
        this.item = item;
    }

    public static class_85.class_86 method_411(class_1935 item) {
        class_1792 asItem = item.method_8389();
        return new class_85.class_86(() -> new class_77(asItem));
    }

    @Override
    public void generateLoot(class_5819 random, Consumer<class_1799> lootConsumer) {
        lootConsumer.accept(new class_1799(item));
    }
}
