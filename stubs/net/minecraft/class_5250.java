// Stand-in for Minecraft's MutableText (class_5250): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A literal or translatable text with the formattings applied to it. */
public final class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_124> formattings = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_27692(class_124 formatting) {
        formattings.add(formatting);
        return this;
    }

    /** The literal text, or the translation of the key (the key itself when no language file has it). */
    @Override
    public String getString() {
        return translatable ? Translations.translate(content) : content;
    }

    /** The translation key, or null for a literal text. */
    public String getTranslationKey() {
        return translatable ? content : null;
    }

    @Override
    public boolean equals(Object o) {
        // Compares formattings as a list, so order and repeats count; vanilla compares the
        // resulting Style.
        return o instanceof class_5250 t && translatable == t.translatable && content.equals(t.content)
                && formattings.equals(t.formattings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, translatable, formattings);
    }

    @Override
    public String toString() {
        return (translatable ? "translation{key='" : "literal{") + content + (translatable ? "'}" : "}")
                + (formattings.isEmpty() ? "" : formattings);
    }
}
