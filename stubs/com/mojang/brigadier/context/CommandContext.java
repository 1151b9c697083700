// Stand-in for Brigadier's CommandContext: plain host code for the Ghastlings build and tests, not the real Brigadier.
package com.mojang.brigadier.context;

/** What a running command sees: who ran it and the text typed. */
public class CommandContext<S> {
    private final S source;
    private final String input;

    public CommandContext(S source, String input) {
        this.source = source;
        this.input = input;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }
}
