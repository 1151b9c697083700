// Stand-in for Minecraft's Text (class_2561): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** A chat or UI text: literal, or a translation key resolved through the language files. */
public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    static class_5250 method_43473() {
        return new class_5250("", false);
    }
}
