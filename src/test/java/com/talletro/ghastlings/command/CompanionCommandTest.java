/*
 * Runs the companion command through the server's command manager with different sources, then
 * checks the return value, the player's companion item and the last message the player received.
 * Equip puts a plain ghast soul in the slot for a player at permission level 2, and fails to parse
 * for a player without that level. Unequip clears the slot for any player. Status reports the item
 * and whether the companion is active, which turns true only after a server tick has spawned it.
 * From the console every subcommand returns 0 and sends no message, and an unknown, missing or
 * extra argument throws a parse error.
 */
package com.talletro.ghastlings.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talletro.ghastlings.GameTest;
import com.talletro.ghastlings.companion.ICompanionPlayer;
import com.talletro.ghastlings.registry.ModItems;
import java.util.UUID;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CompanionCommandTest extends GameTest {
    static class_2170 commands;

    @BeforeAll
    static void start() {
        commands = server.getCommandManager();
    }

    /**
     * Reads the newest message sent to the player; a player with no messages gives index -1, which
     * throws.
     */
    private static String lastMessage(class_3222 player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void operatorEquipsChecksStatusAndUnequips() throws CommandSyntaxException {
        class_3222 player = server.join("CmdAlice", UUID.randomUUID());
        player.permissionLevel = 2;
        ICompanionPlayer companion = (ICompanionPlayer) player;

        // Input may start with a slash and still parses; a successful subcommand returns 1.
        assertEquals(1, commands.execute(player.getCommandSource(), "/companion equip"));
        assertTrue(companion.ghastlings$getCompanionItem().method_31574(ModItems.GHAST_SOUL));
        assertEquals("§aGhast Soul equipado en slot de companion!", lastMessage(player));

        assertEquals(1, commands.execute(player.getCommandSource(), "companion status"));
        assertEquals("§6Companion Slot:§r Ghast Soul | Estado: §7Inactivo", lastMessage(player));
        server.tick(); // the companion manager spawns the companion and marks it active
        commands.execute(player.getCommandSource(), "companion status");
        assertEquals("§6Companion Slot:§r Ghast Soul | Estado: §aActivo", lastMessage(player));

        assertEquals(1, commands.execute(player.getCommandSource(), "companion unequip"));
        assertTrue(companion.ghastlings$getCompanionItem().method_7960());
        assertEquals("§cCompanion desequipado", lastMessage(player));
        // After a tick, status shows the slot empty and the companion inactive.
        server.tick();
        commands.execute(player.getCommandSource(), "companion status");
        assertEquals("§6Companion Slot:§r Vacío | Estado: §7Inactivo", lastMessage(player));
    }

    @Test
    void aPlayerWhoIsNoOperatorMayNotEquip() throws CommandSyntaxException {
        class_3222 player = server.join("CmdDave", UUID.randomUUID());
        // Without operator level, equip throws a parse error instead of returning 0. Unequip still
        // returns 1 for the same player, even on an empty slot.
        assertThrows(CommandSyntaxException.class, () -> commands.execute(player.getCommandSource(), "companion equip"));
        assertTrue(((ICompanionPlayer) player).ghastlings$getCompanionItem().method_7960());
        assertEquals(1, commands.execute(player.getCommandSource(), "companion unequip"));
    }

    @Test
    void consoleSourceChangesNothing() throws CommandSyntaxException {
        class_3222 player = server.join("CmdBob", UUID.randomUUID());
        for (String sub : new String[] {"equip", "unequip", "status"}) {
            // From the console each subcommand returns 0, leaves the player's slot empty and sends
            // no message to anyone.
            assertEquals(0, commands.execute(server.getCommandSource(), "companion " + sub), sub);
        }
        assertTrue(((ICompanionPlayer) player).ghastlings$getCompanionItem().method_7960());
        assertTrue(server.consoleMessages.isEmpty());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void unknownOrMissingSubcommandIsAParseError() {
        class_3222 player = server.join("CmdCarol", UUID.randomUUID());
        // An unknown subcommand, no subcommand and an extra word after equip all fail to parse and
        // leave the slot empty.
        for (String input : new String[] {"companion summon", "companion", "companion equip now"}) {
            assertThrows(CommandSyntaxException.class, () -> commands.execute(player.getCommandSource(), input), input);
        }
        assertEquals(class_1799.field_8037, ((ICompanionPlayer) player).ghastlings$getCompanionItem());
    }
}
