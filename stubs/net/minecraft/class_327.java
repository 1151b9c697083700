// Stand-in for Minecraft's TextRenderer (class_327): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

/** Measures text: every character is 6 pixels wide (no font is loaded). */
public class class_327 {
    static final int CHAR_WIDTH = 6;

    /** getWidth */
    public int method_27525(class_5348 text) {
        return getWidth(text.getString());
    }

    /** Plumbing: the width of a plain string. */
    public int getWidth(String text) {
        // Real widths vary per glyph.
        return text.length() * CHAR_WIDTH;
    }
}
