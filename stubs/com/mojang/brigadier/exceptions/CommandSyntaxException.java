// Stand-in for Brigadier's CommandSyntaxException: plain host code for the Ghastlings build and tests, not the real Brigadier.
package com.mojang.brigadier.exceptions;

/** A command could not be parsed (unknown word, incomplete command). */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        // Brigadier shows only up to ten characters before the cursor, not the whole input.
        super(message + " at position " + cursor + ": " + input);
        this.input = input;
        this.cursor = cursor;
    }

    public String getInput() {
        return input;
    }

}
