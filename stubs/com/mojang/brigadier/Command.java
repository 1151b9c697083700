// Stand-in for Brigadier's Command: plain host code for the Ghastlings build and tests, not the real Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Brigadier's Command also defines SINGLE_SUCCESS = 1; this stub does not.
 */
@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
