// Stand-in for Minecraft's CommandManager (class_2170): plain host code for the Ghastlings build and tests, not the real game.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/** The server's command tree; mods add commands through CommandRegistrationCallback when it is created. */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Plumbing: creates the command tree, firing CommandRegistrationCallback. */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        // Only commands added through the callback exist; CommandManager also registers the
        // vanilla commands.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** Plumbing: runs {@code command} (a leading '/' is allowed) and returns its result. */
    public int execute(class_2168 source, String command) throws CommandSyntaxException {
        String input = command.startsWith("/") ? command.substring(1) : command;
        return dispatcher.execute(input, source);
    }

    /** RegistrationEnvironment: which kind of server the commands are for. */
    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
